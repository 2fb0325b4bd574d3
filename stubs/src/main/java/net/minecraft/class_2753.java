// Stand-in for Minecraft 1.21.1's DirectionProperty (intermediary class_2753): a choice among some directions.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public final class class_2753 extends class_2769<class_2350> {
    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"};
    private final List<class_2350> values;

    class_2753(String name, List<class_2350> values) {
        super(name, class_2350.class);
        this.values = values;
    }

    @Override
    public Collection<class_2350> method_11898() {
        return values;
    }

    @Override
    public String method_11901(class_2350 value) {
        return NAMES[value.ordinal()];
    }
}
