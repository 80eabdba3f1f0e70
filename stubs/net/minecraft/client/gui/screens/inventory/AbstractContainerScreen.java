/*
 * Stand-in for Minecraft's container screens: draw each slot of their menu (the game is not rebuilt).
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen extends Screen {
    protected AbstractContainerMenu menu;

    protected AbstractContainerScreen(AbstractContainerMenu menu) {
        this.menu = menu;
    }

    public AbstractContainerMenu getMenu() {
        return menu;
    }

    public void extractSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (Slot slot : menu.slots) extractSlot(graphics, slot, mouseX, mouseY);
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        graphics.item((slot.container instanceof Inventory ? "inventory " : "container ") + slot.getContainerSlot(), slot.getItem());
    }
}
