/*
 * Stand-in for Minecraft's attribute modifiers component; slot is the slot group of the tooltip header (the game is not rebuilt).
 */
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    /**
     * Slot is a plain name, not Minecraft's EquipmentSlotGroup.
     */
    public record Entry(Attribute attribute, AttributeModifier modifier, String slot) {
    }
}
