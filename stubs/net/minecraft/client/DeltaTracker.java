/*
 * Stand-in for Minecraft's frame timing (the game is not rebuilt).
 */
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() { };
}
