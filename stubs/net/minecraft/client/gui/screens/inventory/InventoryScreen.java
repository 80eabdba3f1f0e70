/*
 * Stand-in for Minecraft's player inventory screen (the game is not rebuilt).
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen {
    public InventoryScreen(AbstractContainerMenu menu) {
        super(menu);
    }
}
