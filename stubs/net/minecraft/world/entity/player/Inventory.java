/*
 * Stand-in for Minecraft's player inventory: slots 0-35 (0-8 the hotbar), 36-39 feet, legs, chest and head, 40 the offhand (the game is not rebuilt).
 */
package net.minecraft.world.entity.player;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory implements Container, Iterable<ItemStack> {
    private final ItemStack[] slots = new ItemStack[41];

    /** The 36 non-equipment slots; fixed in size, clear() empties every slot. */
    private final List<ItemStack> nonEquipmentItems = new AbstractList<>() {
        @Override
        public ItemStack get(int index) {
            return slots[index];
        }

        @Override
        public ItemStack set(int index, ItemStack stack) {
            ItemStack old = slots[index];
            slots[index] = stack;
            return old;
        }

        @Override
        public int size() {
            return 36;
        }

        @Override
        public void clear() {
            Arrays.fill(slots, 0, 36, ItemStack.EMPTY);
        }
    };

    public Inventory() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public List<ItemStack> getNonEquipmentItems() {
        return nonEquipmentItems;
    }

    /** Puts the stack into the first free non-equipment slot. */
    public boolean add(ItemStack stack) {
        // Unlike the game, which first tops up existing stacks of the same item and splits counts,
        // this stub never merges: the whole stack goes into the first slot holding air.
        for (int i = 0; i < 36; i++) {
            if (slots[i].getItem() == Items.AIR) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (slots[i].getItem() != Items.AIR && ItemStack.isSameItemSameComponents(slots[i], stack)) return i;
        }
        return -1;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(slots).iterator();
    }
}
