/*
 * Stand-in for Minecraft's item stacks: an item, a count, its components (the item's defaults shared by reference) and enchantments; equals stays identity (the game is not rebuilt).
 */
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    /**
     * Fixed once built, unlike the game's stacks, whose count changes in place through setCount,
     * grow and shrink.
     */
    private final int count;
    private final Map<DataComponentType<?>, Object> components;
    private final ItemEnchantments enchantments = new ItemEnchantments(new LinkedHashMap<>());

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(item.components);
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public Component getCustomName() {
        return get(DataComponents.CUSTOM_NAME);
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    /** Host side: adds an enchantment by its id, e.g. sharpness. */
    public void enchant(String id, int level) {
        enchantments.levels().put(id, level);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components) && a.enchantments.equals(b.enchantments);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.count == b.count && isSameItemSameComponents(a, b);
    }

    /**
     * The lines the game shows: the name, then for attribute modifiers an empty line, the slot
     * group header and one line per modifier; then the tooltip callbacks run on them.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getCustomName() != null ? getCustomName() : Component.translatable("item." + BuiltInRegistries.ITEM.getKey(item).toString().replace(':', '.')));
        ItemAttributeModifiers modifiers = get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (modifiers != null) {
            DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
            lines.add(Component.empty());
            lines.add(Component.translatable("item.modifiers." + modifiers.modifiers().getFirst().slot()));
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                double amount = entry.modifier().amount();
                lines.add(Component.translatable("attribute.modifier." + (amount < 0 ? "take" : "plus") + ".0",
                        format.format(Math.abs(amount)), Component.translatable(entry.attribute().descriptionId())));
            }
        }
        // The game also lists a stack's enchantments in its tooltip; this stub adds no line for
        // them, though enchant records levels.
        for (ItemTooltipCallback callback : ItemTooltipCallback.EVENT.listeners()) callback.getTooltip(this, context, flag, lines);
        return lines;
    }

    @Override
    public String toString() {
        // The game's toString gives only the count and item id; the enchantment levels and quoted
        // custom name are added here.
        return count + " " + item + (enchantments.levels().isEmpty() ? "" : " " + enchantments.levels()) + (getCustomName() == null ? "" : " \"" + getCustomName().getString() + "\"");
    }
}
