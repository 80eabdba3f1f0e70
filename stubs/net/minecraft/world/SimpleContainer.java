/*
 * Stand-in for Minecraft's simple containers, such as a chest's (the game is not rebuilt).
 */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = items;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
