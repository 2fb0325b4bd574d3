// Stand-in for Jade's IJadeProvider: anything Jade registers, named by a unique id.
package snownee.jade.api;

import net.minecraft.class_2960;

public interface IJadeProvider {
    class_2960 getUid();
}
