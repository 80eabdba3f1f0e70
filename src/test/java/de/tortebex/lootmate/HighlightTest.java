/*
 * Checks the coloured fills and marks drawn over slots in the inventory screen, the hotbar and a
 * chest, and the "Not Equipped" overlay. Each test runs the client, waits, prints one frame and
 * searches it for exact draw lines. A fill is a 16-pixel square with alpha 0x30. Its x and y
 * follow the slot's position: inventory slot i sits at x = 8 + 18·(i mod 9), and a hotbar slot at
 * x = 2 + 20·i.
 */
package de.tortebex.lootmate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HighlightTest {
    @Test
    void inventoryScreenFillsTheBestItemsAndMarksFood(@TempDir Path dir) throws Exception {
        // The Kit is saved while the stick is the only item, so the stick becomes a custom item
        // that gets the green fill.
        String out = Client.run(dir, "slot 20 stick", "/LootMate customsets add Kit",
                "slot 10 iron_sword", "slot 11 diamond_sword", "slot 12 iron_chestplate", "slot 13 diamond_chestplate",
                "slot 14 totem_of_undying", "slot 15 shield", "slot 16 bread 3", "slot 17 stone 10", "inventory", "wait 2000", "frame");
        String frame = Client.frame(out, 1);

        // Slot 11 is in column 2, so 8 + 36 = 44. Only the diamond item of each kind is filled,
        // and only the sword gets the star. The bread's two letters are drawn before its fill.
        assertTrue(frame.contains("  inventory 10: 1 minecraft:iron_sword\n  inventory 11: 1 minecraft:diamond_sword\n"
                + "    fill 44 102 60 118 #30FF0000\n    text \"⭐\" 44 102 #FFFFFF00\n"
                + "  inventory 12: 1 minecraft:iron_chestplate\n  inventory 13: 1 minecraft:diamond_chestplate\n    fill 80 102 96 118 #30FF0000\n"
                + "  inventory 14: 1 minecraft:totem_of_undying\n    fill 98 102 114 118 #30FF0000\n"
                + "  inventory 15: 1 minecraft:shield\n    fill 116 102 132 118 #3000FFFF\n"
                + "  inventory 16: 3 minecraft:bread\n    text \"S\" 134 110 #FFFFFF00\n    text \"N\" 134 102 #FFFFFF00\n    fill 134 102 150 118 #30FFFF00\n"
                + "  inventory 17: 10 minecraft:stone\n  inventory 18: "), frame);
        // Slot 20 is one row below slot 11, so its y is 102 + 18 = 120.
        assertTrue(frame.contains("  inventory 20: 1 minecraft:stick\n    fill 44 120 60 136 #3000FF00\n"), frame);
    }

    @Test
    void hotbarFillsWhatItsSettingsAllow(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // With the hotbar totem setting off, the totem in hotbar slot 1 gets no fill, unlike in
        // the inventory screen.
        Files.writeString(dir.resolve("config/lootmate.json"), "{\"highlightHotbarTotem\": false}");
        String frame = Client.frame(Client.run(dir, "slot 0 diamond_sword", "slot 1 totem_of_undying", "slot 2 bread", "wait 2000", "frame"), 1);

        assertTrue(frame.contains(" hotbar\n  hotbar 0: 1 minecraft:diamond_sword\n    fill 2 3 18 19 #30FF0000\n    text \"⭐\" 2 3 #FFFFFF00\n"
                + "  hotbar 1: 1 minecraft:totem_of_undying\n  hotbar 2: 1 minecraft:bread\n"
                + "    text \"S\" 42 11 #FFFFFF00\n    text \"N\" 42 3 #FFFFFF00\n    fill 42 3 58 19 #30FFFF00\n"), frame);
    }

    @Test
    void chestFillsWhatBeatsThePlayersItemsAfterDrawingThePlayersSlots(@TempDir Path dir) throws Exception {
        // The player holds an iron sword, so only the chest's netherite sword is filled and the
        // wooden one is not.
        String frame = Client.frame(Client.run(dir, "slot 0 iron_sword", "chest netherite_sword, wooden_sword", "wait 2000", "frame"), 1);

        assertTrue(frame.contains("  container 0: 1 minecraft:netherite_sword\n    fill 8 18 24 34 #30FF0000\n  container 1: 1 minecraft:wooden_sword\n  container 2: "), frame);
        // The player's slots are printed before the container's, matching the test's name.
        assertTrue(frame.indexOf("  inventory 0: 1 minecraft:iron_sword") < frame.indexOf("  container 0:"), frame);
    }

    @Test
    void notEquippedHintsAskForWhatTheHotbarLacks(@TempDir Path dir) throws Exception {
        String frame = Client.frame(Client.run(dir, "slot 0 iron_sword", "slot 10 diamond_sword", "wait 2000", "frame"), 1);
        // The diamond sword is in slot 10, outside the hotbar (slots 0 to 8), while the hotbar
        // holds only the weaker iron sword.
        assertTrue(frame.contains("\n overlay Not Equipped: Best Weapon\n"), frame);

        String out = Client.run(dir, "slot 5 bread 20", "slot 20 bread 10", "slot 21 apple 10", "wait 2000", "frame");
        // Twenty bread in hotbar slot 5 is enough food, so neither a Food hint nor any overlay
        // appears.
        assertFalse(out.contains("Food"), out);
        assertEquals(-1, Client.frame(out, 1).indexOf(" overlay"), out);
    }
}
