/*
 * Stand-in for Minecraft's attribute modifiers (the game is not rebuilt).
 */
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(double amount) {
}
