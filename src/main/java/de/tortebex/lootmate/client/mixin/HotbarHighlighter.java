/*
 * Hooks the HUD hotbar so that, after vanilla draws a slot, Utils.highlight gets that slot's stack
 * and position with the "Hotbar" tag.
 */
package de.tortebex.lootmate.client.mixin;

import de.tortebex.lootmate.client.util.Utils;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public class HotbarHighlighter {
    /**
     * Injecting at TAIL draws the highlight on top of the slot vanilla just drew.
     */
    @Inject(method = "extractSlot", at = @At("TAIL"))
    public void highlight(GuiGraphicsExtractor context, int x, int y, DeltaTracker tickCounter, Player player, ItemStack stack, int seed, CallbackInfo ci) {
        Utils.highlight(stack, context, x, y, "Hotbar");
    }
}
