// Stand-in for Minecraft 1.21.1's ZombieEntity (intermediary class_1642): a hostile mob with the default health;
// it neither moves nor attacks here.
package net.minecraft;

public class class_1642 extends class_1309 implements class_1569 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }
}
