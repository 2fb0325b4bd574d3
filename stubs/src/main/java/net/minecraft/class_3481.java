// Stand-in for Minecraft 1.21.1's BlockTags (intermediary class_3481).
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15504 = of("walls");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    /** A tool-level tag; the names table does not name it, the stand-in takes it for needs_iron_tool. */
    public static final class_6862<class_2248> field_33718 = of("needs_iron_tool");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", path));
    }
}
