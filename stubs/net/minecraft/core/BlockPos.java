/*
 * Stand-in for Minecraft's block positions (the game is not rebuilt).
 */
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
