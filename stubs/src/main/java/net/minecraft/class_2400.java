// Stand-in for Minecraft 1.21.1's SimpleParticleType (intermediary class_2400): a particle with no options.
package net.minecraft;

public record class_2400(String name) implements class_2394 {
}
