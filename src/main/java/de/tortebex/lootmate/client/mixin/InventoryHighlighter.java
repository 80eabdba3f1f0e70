/*
 * Hooks slot drawing in container screens and passes each slot to Utils.highlight, tagged
 * "Inventory" for player inventory slots and "Container" for others. Slots that are not player
 * inventory slots get no highlight while the creative item picker menu is open.
 */
package de.tortebex.lootmate.client.mixin;

import de.tortebex.lootmate.client.util.Utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public class InventoryHighlighter {
    @Inject(method = "extractSlot", at = @At("TAIL"))
    private void highlight(GuiGraphicsExtractor context, Slot slot, int mouseX, int mouseY, CallbackInfo ci) {
        // This test runs first, so in the creative screen the player's own slots still get
        // highlighted.
        if (slot.container instanceof Inventory) {
            Utils.highlight(slot.getItem(), context, slot.x, slot.y, "Inventory");
        } else if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.containerMenu instanceof CreativeModeInventoryScreen.ItemPickerMenu) { }  // no highlight in the creative item picker
        else {
            // Any other slot, such as a chest slot, is tagged "Container".
            Utils.highlight(slot.getItem(), context, slot.x, slot.y, "Container");
        }
    }
}
