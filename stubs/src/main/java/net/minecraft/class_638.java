// Stand-in for Minecraft 1.21.1's ClientWorld (intermediary class_638): the client's copy of the world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5455 registries) {
        super(true, registries);
    }

    /** tickEntities: ticks its entities and block entities. */
    public void method_18116() {
        tickContents();
    }
}
