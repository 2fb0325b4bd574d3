// Stand-in for Minecraft 1.21.1's DamageType (intermediary class_8110): a kind of damage (only its message id is kept).
package net.minecraft;

public record class_8110(String msgId) {
}
