/*
 * Pairs an item stack with a colour and three flags: whether to highlight it in the hotbar and
 * whether it has the best hunger or saturation.
 */
package de.tortebex.lootmate.client.objects;

import net.minecraft.world.item.ItemStack;

public class HighlightData {
    public ItemStack itemStack;
    /**
     * Colour is held as an int here, while CustomItem keeps it as a hex string.
     */
    public int color;
    public boolean highlightInHotbar;
    public boolean hasBestHunger;
    public boolean hasBestSaturation;

    public HighlightData(ItemStack itemStack, int color, boolean highlightInHotbar, boolean hasBestHunger, boolean hasBestSaturation) {
        this.itemStack = itemStack;
        this.color = color;
        this.highlightInHotbar = highlightInHotbar;
        this.hasBestHunger = hasBestHunger;
        this.hasBestSaturation = hasBestSaturation;
    }
}
