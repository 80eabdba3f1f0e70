/*
 * Stand-in for Minecraft's item table: the items of each category the mod handles, with their vanilla attack damage and speed modifiers, armor and toughness, and food values (the game is not rebuilt).
 */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;

/**
 * Registers a small subset of the game's items in a static block, giving weapons their attack
 * damage and speed modifiers, armor its armor and toughness modifiers, and foods their nutrition
 * and saturation.
 */
public class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item BOW = register("bow", new Item());
    public static final Item SHIELD = register("shield", new Item());
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item());

    static {
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        String[] tools = {"sword", "axe", "pickaxe", "shovel"};
        double[][] damage = {{3, 4, 5, 3, 6, 7}, {6, 8, 8, 6, 8, 9}, {1, 2, 3, 1, 4, 5}, {1.5, 2.5, 3.5, 1.5, 4.5, 5.5}};
        double[][] speed = {{-2.4, -2.4, -2.4, -2.4, -2.4, -2.4}, {-3.2, -3.2, -3.1, -3, -3, -3}, {-2.8, -2.8, -2.8, -2.8, -2.8, -2.8}, {-3, -3, -3, -3, -3, -3}};
        for (int tool = 0; tool < tools.length; tool++) {
            for (int tier = 0; tier < tiers.length; tier++) register(tiers[tier] + "_" + tools[tool], weapon(damage[tool][tier], speed[tool][tier]));
        }
        register("trident", weapon(8, -2.9));
        register("mace", weapon(5, -3.4));

        String[] materials = {"leather", "iron", "golden", "diamond", "netherite"};
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        String[] groups = {"head", "chest", "legs", "feet"};
        int[][] armor = {{1, 3, 2, 1}, {2, 6, 5, 2}, {2, 5, 3, 1}, {3, 8, 6, 3}, {3, 8, 6, 3}};
        double[] toughness = {0, 0, 0, 2, 3};
        for (int material = 0; material < materials.length; material++) {
            for (int piece = 0; piece < pieces.length; piece++) {
                List<ItemAttributeModifiers.Entry> entries = new ArrayList<>(List.of(entry(Attributes.ARMOR, armor[material][piece], groups[piece])));
                // Netherite pieces get only armor and toughness modifiers here, whereas in the
                // game each also carries a knockback resistance modifier.
                if (toughness[material] > 0) entries.add(entry(Attributes.ARMOR_TOUGHNESS, toughness[material], groups[piece]));
                register(materials[material] + "_" + pieces[piece], new Item().component(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries)));
            }
        }

        food("bread", 5, 6);
        food("apple", 4, 2.4f);
        food("carrot", 3, 3.6f);
        food("cooked_beef", 8, 12.8f);
        food("cooked_chicken", 6, 7.2f);
        food("golden_carrot", 6, 14.4f);

        for (String block : List.of("stone", "dirt", "cobblestone", "oak_log", "spruce_log", "birch_log", "oak_wood", "oak_planks", "spruce_planks")) {
            register(block, new BlockItem(new Block(true)));
        }
        register("glass", new BlockItem(new Block(false)));
        register("torch", new BlockItem(new Block(false)));
        register("stick", new Item());
        register("diamond", new Item());
    }

    /** Makes sure the table is filled before the registry is read. */
    public static void bootstrap() {
    }

    private static <T extends Item> T register(String id, T item) {
        return BuiltInRegistries.ITEM.register(id, item);
    }

    private static ItemAttributeModifiers.Entry entry(Attribute attribute, double amount, String slot) {
        return new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(amount), slot);
    }

    private static Item weapon(double damage, double speed) {
        return new Item().component(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.of(
                entry(Attributes.ATTACK_DAMAGE, damage, "mainhand"), entry(Attributes.ATTACK_SPEED, speed, "mainhand"))));
    }

    private static void food(String id, int nutrition, float saturation) {
        register(id, new Item().component(DataComponents.FOOD, new FoodProperties(nutrition, saturation)));
    }
}
