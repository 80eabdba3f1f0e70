/*
 * Stand-in for Minecraft's containers: stacks by slot (the game is not rebuilt).
 */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);
}
