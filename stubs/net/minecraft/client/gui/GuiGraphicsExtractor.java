/*
 * Stand-in for Minecraft's GUI drawing: prints what it is asked to draw (the game is not rebuilt).
 */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("    fill %d %d %d %d #%08X%n", x1, y1, x2, y2, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("    text \"%s\" %d %d #%08X%n", text.getString(), x, y, color);
    }

    /** The game's own drawing of a slot's stack. */
    public void item(String slot, ItemStack stack) {
        System.out.println("  " + slot + ": " + stack);
    }
}
