/*
 * Stand-in for Minecraft's tooltip flags (the game is not rebuilt).
 */
package net.minecraft.world.item;

/**
 * Only NORMAL here; Minecraft also has ADVANCED.
 */
public enum TooltipFlag {
    NORMAL
}
