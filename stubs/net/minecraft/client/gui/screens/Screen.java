/*
 * Stand-in for Minecraft's screens (the game is not rebuilt).
 */
package net.minecraft.client.gui.screens;

public class Screen {
}
