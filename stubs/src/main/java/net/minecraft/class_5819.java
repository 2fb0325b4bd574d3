// Stand-in for Minecraft 1.21.1's Random (intermediary class_5819): a seeded random source.
package net.minecraft;

import java.util.Random;

/**
 * A class over java.util.Random here; in the game Random is an interface.
 */
public class class_5819 {
    private final Random random;

    private class_5819(Random random) {
        this.random = random;
    }

    public static class_5819 method_43053() {
        return new class_5819(new Random());
    }

    public static class_5819 method_43047(long seed) {
        return new class_5819(new Random(seed));
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public double method_43059() {
        return random.nextGaussian();
    }
}
