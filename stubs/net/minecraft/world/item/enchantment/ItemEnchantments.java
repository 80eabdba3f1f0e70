/*
 * Stand-in for Minecraft's enchantments of a stack; toString lists each as ...=Enchantment <Name>}=><level> (the game is not rebuilt).
 */
package net.minecraft.world.item.enchantment;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Keyed by id strings, not by enchantment holders as in Minecraft.
 */
public record ItemEnchantments(Map<String, Integer> levels) {
    @Override
    public String toString() {
        return levels.entrySet().stream().map(e -> "Reference{ResourceKey[minecraft:enchantment / minecraft:" + e.getKey() + "]=Enchantment "
                + Arrays.stream(e.getKey().split("_")).map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "))
                + "}=>" + e.getValue()).collect(Collectors.joining(", ", "{", "}"));
    }
}
