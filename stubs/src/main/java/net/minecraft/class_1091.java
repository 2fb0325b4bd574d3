// Stand-in for Minecraft 1.21.1's ModelIdentifier (intermediary class_1091): a model's id plus its
// variant, e.g. "omlib:camo_block#facing=north" or "#inventory".
package net.minecraft;

public record class_1091(class_2960 comp_2875, String comp_2876) {
    @Override
    public String toString() {
        return comp_2875 + "#" + comp_2876;
    }
}
