/*
 * Stand-in for Minecraft's font (the game is not rebuilt).
 */
package net.minecraft.client.gui;

public class Font {
}
