/*
 * Stand-in for Minecraft's equipment slots, with their index in the player's inventory (the main hand is the selected hotbar slot 0) (the game is not rebuilt).
 */
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * The game also has a BODY slot, which is absent here.
     */
    MAINHAND(0), FEET(36), LEGS(37), CHEST(38), HEAD(39), OFFHAND(40);

    public final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }
}
