// Stand-in for Minecraft 1.21.1's CommandOutput (intermediary class_2165): something that receives messages.
package net.minecraft;

public interface class_2165 {
    void method_43496(class_2561 message);
}
