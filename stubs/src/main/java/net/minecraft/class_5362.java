// Stand-in for Minecraft 1.21.1's ExplosionBehavior (intermediary class_5362): named only; explosions here use the
// default behaviour.
package net.minecraft;

public class class_5362 {
}
