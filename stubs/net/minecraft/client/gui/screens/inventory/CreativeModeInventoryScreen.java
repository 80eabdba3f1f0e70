/*
 * Stand-in for Minecraft's creative inventory: its item picker menu (the game is not rebuilt).
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen {
    public static class ItemPickerMenu extends AbstractContainerMenu {
    }
}
