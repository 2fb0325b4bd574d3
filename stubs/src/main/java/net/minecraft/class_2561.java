// Stand-in for Minecraft 1.21.1's Text (intermediary class_2561): a chat/GUI text component.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null, new Object[0]);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    class_5250 method_27661();

    default class_5481 method_30937() {
        return this::getString;
    }
}
