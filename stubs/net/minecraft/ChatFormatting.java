/*
 * Stand-in for Minecraft's chat colours (the game is not rebuilt).
 */
package net.minecraft;

public enum ChatFormatting {
    RED
}
