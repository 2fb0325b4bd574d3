// Stand-in for Minecraft 1.21.1's ParticleTypes (intermediary class_2398). The table does not say which vanilla
// particle each constant is, so each is named after its field.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11211 = new class_2400("field_11211");
    public static final class_2400 field_11237 = new class_2400("field_11237");
    public static final class_2400 field_11240 = new class_2400("field_11240");
    public static final class_2400 field_11247 = new class_2400("field_11247");
    public static final class_2400 field_11251 = new class_2400("field_11251");

    private class_2398() {
    }
}
