/*
 * Stand-in for Minecraft's damage sources (the game is not rebuilt).
 */
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
