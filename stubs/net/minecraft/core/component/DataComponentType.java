/*
 * Stand-in for Minecraft's data component types (the game is not rebuilt).
 */
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
