// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler (intermediary class_634): the client's end
// of its connection to the server (nothing is read from it here).
package net.minecraft;

public class class_634 {
}
