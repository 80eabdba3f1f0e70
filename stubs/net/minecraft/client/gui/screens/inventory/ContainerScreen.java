/*
 * Stand-in for Minecraft's chest screens (the game is not rebuilt).
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerScreen extends AbstractContainerScreen {
    public ContainerScreen(AbstractContainerMenu menu) {
        super(menu);
    }
}
