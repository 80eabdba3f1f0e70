/*
 * Stand-in for Minecraft's attributes (the game is not rebuilt).
 */
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {
}
