/*
 * Stand-in for Minecraft's food component (the game is not rebuilt).
 */
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
