/*
 * Tests the Worker's inventory scan, which fills the client's static highlight map, and its hotbar
 * check, which sets the overlay hint after queued tasks run. Each test builds a fresh world and
 * player, so the inventory starts empty.
 */
package de.tortebex.lootmate.client.runnables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tortebex.lootmate.client.commands.LootMateCommand;
import de.tortebex.lootmate.client.main.LootMateClient;
import de.tortebex.lootmate.client.objects.CustomItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkerTest {
    private Minecraft minecraft;
    private Inventory inventory;

    @BeforeEach
    void world() {
        minecraft = new Minecraft();
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level, 0, 64, 0);
        inventory = minecraft.player.getInventory();
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
    }

    private String hint() {
        Worker worker = new Worker();
        worker.prepareInventoryHighlightingAndHotbarMsg();
        worker.handleHotbar();
        minecraft.runTasks();
        // Both steps and then runTasks are needed, because the hint is set only by a queued task.
        return minecraft.player.overlay();
    }

    @Test
    void foodHintCountsTheNutritionOfTheWholeHotbar() {
        // Slot 20 is outside the hotbar (slots 0 to 8), so the ten apples do not count toward
        // food.
        inventory.setItem(20, stack("apple", 10));
        inventory.setItem(8, stack("bread", 6));
        assertNull(hint());

        // Five bread instead of six drops the hotbar below the food threshold.
        inventory.setItem(8, stack("bread", 5));
        assertEquals("Not Equipped: Food", hint());
    }

    @Test
    void onlyOneStackPerCategoryIsTheBest() {
        ItemStack first = stack("diamond_sword", 1);
        inventory.setItem(9, first);
        inventory.setItem(10, stack("diamond_sword", 1));
        inventory.setItem(11, stack("diamond_helmet", 1));
        new Worker().prepareInventoryHighlightingAndHotbarMsg();

        // Two equal diamond swords yield one entry, compared by their printed form.
        assertEquals(Set.of("1 minecraft:diamond_sword", "1 minecraft:diamond_helmet"),
                LootMateClient.toHighlight.keySet().stream().map(ItemStack::toString).collect(Collectors.toSet()));
        // The map holds the stack from the lower slot itself, found by key, not a copy.
        assertTrue(LootMateClient.toHighlight.containsKey(first));
    }

    @Test
    void customItemsAreHighlightedUntilThePlayerHoldsTheirCount() {
        LootMateCommand.currentItems = new ArrayList<>(List.of(new CustomItem("minecraft:stone", 10, true, true, true, "#123456")));
        ItemStack stone = stack("stone", 5);
        inventory.setItem(9, stone);
        new Worker().prepareInventoryHighlightingAndHotbarMsg();
        // The set colour #123456 gets the 0x30 alpha in front.
        assertEquals(0x30123456, LootMateClient.toHighlight.get(stone).color);

        // Two stacks of 5 now give 10 stones, the set's count, so the first stack loses its
        // highlight.
        inventory.setItem(10, stack("stone", 5));
        new Worker().prepareInventoryHighlightingAndHotbarMsg();
        assertNull(LootMateClient.toHighlight.get(stone));
    }
}
