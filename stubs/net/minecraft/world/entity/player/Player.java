/*
 * Stand-in for Minecraft's local player: inventory, open menu, chat and the overlay above the hotbar, printed as they arrive (the overlay when it changes or after it faded) (the game is not rebuilt).
 */
package net.minecraft.world.entity.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    private static final long OVERLAY_MILLIS = 3000;
    private final Inventory inventory = new Inventory();
    private final ClientLevel level;
    public AbstractContainerMenu containerMenu;
    private String overlay;
    private long overlaySince;

    public Player(ClientLevel level, double x, double y, double z) {
        super(x, y, z);
        this.level = level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Main hand is always slot 0 here; the game uses the selected hotbar slot.
        return inventory.getItem(slot.index);
    }

    public ClientLevel level() {
        return level;
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + plain(message));
    }

    public void sendOverlayMessage(Component message) {
        String text = plain(message);
        if (!text.equals(overlay())) System.out.println("[overlay] " + text);
        overlay = text;
        overlaySince = System.currentTimeMillis();
    }

    /** Host side: the overlay text still shown, or null once it faded. */
    public String overlay() {
        return System.currentTimeMillis() - overlaySince < OVERLAY_MILLIS ? overlay : null;
    }

    private static String plain(Component message) {
        return message.getString().replaceAll("§.", "");
    }
}
