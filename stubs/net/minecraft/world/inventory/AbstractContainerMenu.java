/*
 * Stand-in for Minecraft's container menus: their slots (the game is not rebuilt).
 */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    public List<ItemStack> getItems() {
        return slots.stream().map(Slot::getItem).toList();
    }
}
