// Stand-in for Minecraft 1.21.1's Team (intermediary class_268): a scoreboard team.
package net.minecraft;

public class class_268 extends class_270 {
    private final String name;

    public class_268(class_269 scoreboard, String name) {
        // The scoreboard is not kept, unlike the game's team.
        this.name = name;
    }

    @Override
    public String method_1197() {
        return name;
    }
}
