/*
 * Stand-in for Minecraft's HUD: draws the nine hotbar slots (the game is not rebuilt).
 */
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Hud {
    public void extractHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, Player player) {
        for (int i = 0; i < 9; i++) {
            extractSlot(graphics, 2 + 20 * i, 3, deltaTracker, player, player.getInventory().getItem(i), i);
        }
    }

    private void extractSlot(GuiGraphicsExtractor graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed) {
        graphics.item("hotbar " + seed, stack);
    }
}
