/*
 * Holds item tag keys in the "c" namespace, each built once when the class loads. Every key comes
 * from tag(), which pairs the registry key class_7924.field_41197 with an id from
 * VersionCompat.id.
 */
package pellaren.omlib.compat;

import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class CommonTags {
    public static final class_6862<class_1792> WRENCHES = tag("tools/wrench");
    public static final class_6862<class_1792> IRON_INGOTS = tag("ingots/iron");
    public static final class_6862<class_1792> REDSTONE_DUSTS = tag("dusts/redstone");
    public static final class_6862<class_1792> GOLD_INGOTS = tag("ingots/gold");
    public static final class_6862<class_1792> QUARTZ_GEMS = tag("gems/quartz");
    public static final class_6862<class_1792> DIAMOND_GEMS = tag("gems/diamond");
    public static final class_6862<class_1792> GLASS_PANES = tag("glass_panes");

    private CommonTags() {
    }

    /**
     * For "ingots/iron" this builds the id with namespace c and path ingots/iron, then passes it
     * with the registry key to class_6862.method_40092.
     */
    private static class_6862<class_1792> tag(String path) {
        return class_6862.method_40092(class_7924.field_41197, VersionCompat.id("c", path));
    }
}
