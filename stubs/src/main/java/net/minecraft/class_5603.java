// Stand-in for Minecraft 1.21.1's ModelTransform (intermediary class_5603): a part's pivot and
// rotation (radians).
package net.minecraft;

public final class class_5603 {
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);
    public final float field_3657;
    public final float field_3656;
    public final float field_3655;
    public final float field_3654;
    public final float field_3675;
    public final float field_3674;

    private class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        field_3657 = pivotX;
        field_3656 = pivotY;
        field_3655 = pivotZ;
        field_3654 = pitch;
        field_3675 = yaw;
        field_3674 = roll;
    }

    public static class_5603 method_32090(float x, float y, float z) {
        return new class_5603(x, y, z, 0, 0, 0);
    }

    public static class_5603 method_32091(float x, float y, float z, float pitch, float yaw, float roll) {
        return new class_5603(x, y, z, pitch, yaw, roll);
    }
}
