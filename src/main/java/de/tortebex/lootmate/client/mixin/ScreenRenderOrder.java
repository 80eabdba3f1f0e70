/*
 * Changes the order in which container screen slots are drawn. For a ContainerScreen, vanilla slot
 * drawing is cancelled, and player inventory slots are drawn before SimpleContainer slots. For an
 * InventoryScreen, inventory slots are drawn first and vanilla drawing then goes on. Every slot
 * goes through extractSlot, which InventoryHighlighter hooks, so highlights follow this order too.
 */
package de.tortebex.lootmate.client.mixin;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class ScreenRenderOrder {
    @Shadow protected AbstractContainerMenu menu;
    @Shadow protected abstract void extractSlot(GuiGraphicsExtractor context, Slot slot, int mouseX, int mouseY);

    @Inject(method = "extractSlots", at = @At("HEAD"), cancellable = true)
    private void changeOrder(GuiGraphicsExtractor context, int mouseX, int mouseY, CallbackInfo ci) {
        // container screens: render inventory first, then container, and skip vanilla rendering
        if (Minecraft.getInstance().gui.screen() instanceof ContainerScreen) {
            // With vanilla drawing cancelled, only slots of these two container types are drawn on
            // this screen.
            ci.cancel();
            renderInventory(context);
            renderContainer(context);
        } else if (Minecraft.getInstance().gui.screen() instanceof InventoryScreen) {
            // No cancel here, so vanilla draws all slots afterwards and these inventory slots are
            // drawn a second time.
            this.renderInventory(context);
        }
    }

    public void renderContainer(GuiGraphicsExtractor context) {
        for (Slot slot : menu.slots) {
            if (slot.container instanceof SimpleContainer) {
                // Mouse coordinates are passed as 0, 0.
                this.extractSlot(context, slot, 0, 0);
            }
        }
    }

    public void renderInventory(GuiGraphicsExtractor context) {
        ArrayList<Slot> toRender = new ArrayList<>();

        for (Slot slot : menu.slots) {
            if (slot.container instanceof Inventory) {
                toRender.add(slot);
            }
        }

        toRender.sort(Comparator.comparingInt(Slot::getContainerSlot));  // first 0-8 = hotbar, ascending 9-35 = main inventory

        // Each pass moves the current last slot to the front, so sorted indices 0..35 end up as
        // 32, 33, 34, 35, 0, ..., 31.
        for (int i = 0; i < 4; i++) {  // move the last four slots to the front
            toRender.addFirst(toRender.getLast());
            toRender.removeLast();
        }

        for (Slot slot : toRender) {
            this.extractSlot(context, slot, 0, 0);
        }
    }
}
