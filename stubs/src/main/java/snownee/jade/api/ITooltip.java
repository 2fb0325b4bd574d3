// Stand-in for Jade's ITooltip: the tooltip's lines, each tagged with the id of what added it.
package snownee.jade.api;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public interface ITooltip {
    /** Adds a line tagged with the provider currently appending. */
    void add(class_2561 line);

    void add(class_2561 line, class_2960 tag);

    /** Removes every line tagged {@code tag}. */
    void remove(class_2960 tag);
}
