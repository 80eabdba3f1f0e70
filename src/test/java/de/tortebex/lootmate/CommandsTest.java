/*
 * Drives the LootMate chat commands end to end. Each test runs the client in a temporary game
 * directory, then checks the chat lines it printed and the set files left on disk. Two tests run
 * the client twice in the same directory, so the second run sees only what the first one saved:
 * the Kit set file, or the toggle and combat mode.
 */
package de.tortebex.lootmate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    private static List<String> chat(String out) {
        // Keeps only chat and tab-completion lines, dropping tooltips and frames that would
        // otherwise interleave.
        return out.lines().filter(line -> line.startsWith("[chat] ") || line.startsWith("[tab] ")).toList();
    }

    @Test
    void customSetsAreSavedListedProposedLoadedActivatedAndDeleted(@TempDir Path dir) throws Exception {
        // The first command runs before any set exists, so it must report None. The completion of
        // lower-case "k" must still offer Kit.
        String out = Client.run(dir, "/LootMate customsets active", "slot 0 diamond_sword", "slot 10 bread 5",
                "/LootMate customsets add Kit", "/LootMate customsets list", "/LootMate customsets active", "tab /LootMate customsets activate k");

        // The temporary directory starts empty, so saving Kit must create the
        // config/LootMate/customSets folders itself.
        assertFalse(out.contains("NoSuchFileException"), out);
        String kit = Files.readString(dir.resolve("config/LootMate/customSets/Kit.json"));
        assertTrue(kit.contains("\"itemID\": \"minecraft:diamond_sword\"") && kit.contains("\"itemID\": \"minecraft:bread\""), kit);
        assertEquals(List.of("[chat]  Currently active set: None", "[chat] The preset Kit was created and is now activated.",
                "[chat]  All sets:", "[chat] Kit", "[chat]  Currently active set: Kit", "[tab] Kit"), chat(out));

        // Load is given twice because the first call only warns that the inventory will be
        // replaced. "Kt" is a misspelled name for the failure message.
        out = Client.run(dir, "slot 1 stone", "/LootMate customsets load Kit", "/LootMate customsets load Kit", "tooltip 0", "tooltip 10", "tooltip 1",
                "/LootMate customsets activate Kt", "/LootMate customsets activate Kit", "/LootMate customsets del Kit", "/LootMate customsets active");

        assertEquals(List.of("[chat] Warning! This will remove all your current items. To continue, enter the command again.",
                "[chat] The set Kit was successfully loaded.", "[chat] No set with the given name was found",
                "[chat] The active set was successfully changed to Kit", "[chat] The set Kit.json was successfully deleted.",
                "[chat]  Currently active set: None"), chat(out));
        // The set's stacks fill the inventory from slot 0, named "<id> <count> <colour>"; the stone is gone.
        assertTrue(out.contains("\n  minecraft:diamond_sword -1 #-1\n  \n  item.modifiers.mainhand\n"), out);
        // Tooltip 10 shows air and tooltip 1 shows bread, so the set's stacks are packed from slot
        // 0 rather than put back in the slots they were saved from.
        assertTrue(out.contains("\n  item.minecraft.air\n  minecraft:bread -1 #-1\n"), out);
        // Deleting the active set resets the active one to None, as the last chat line shows.
        assertFalse(Files.exists(dir.resolve("config/LootMate/customSets/Kit.json")));
    }

    @Test
    void aLoadedSetIsSavedAgainWithItsCountsAndColours(@TempDir Path dir) throws Exception {
        Path sets = Files.createDirectories(dir.resolve("config/LootMate/customSets"));
        // The stone's count 10 and colour #-1 and the bread's count -1 and colour #FF00AA differ
        // from the stacks actually loaded.
        String kit = "[{\"itemID\":\"minecraft:stone\",\"count\":10,\"beam\":true,\"hotbarMsg\":true,\"invHighlight\":true,\"hexColor\":\"#-1\"},"
                + "{\"itemID\":\"minecraft:bread\",\"count\":-1,\"beam\":false,\"hotbarMsg\":true,\"invHighlight\":false,\"hexColor\":\"#FF00AA\"}]";
        Files.writeString(sets.resolve("Kit.json"), kit);
        Client.run(dir, "/LootMate customsets load Kit", "/LootMate customsets load Kit", "/LootMate customsets add Copy");

        // Whitespace is stripped, so field order and every value must match exactly: the copy
        // keeps the loaded set's counts and colours, not the stack sizes.
        assertEquals(kit, Files.readString(sets.resolve("Copy.json")).replaceAll("\\s", ""));
    }

    @Test
    void configSetsSaveAndRestoreTheConfig(@TempDir Path dir) throws Exception {
        String out = Client.run(dir, "slot 0 diamond_sword", "/LootMate configsets add Fight", "/LootMate configsets list",
                "/LootMate oldPvP", "tooltip 0", "/LootMate configsets activate Fight", "tooltip 0",
                "/LootMate configsets activate Fihgt", "/LootMate configsets del Fight");

        assertTrue(out.contains("[chat] The preset Fight was created\n[chat]  All sets:\n[chat] Fight\n"), out);
        // After oldPvP the diamond sword shows its damage of 7. Activating Fight restores the
        // saved config, so the next tooltip shows 7 × 1.6 attack speed = 11.2 DPS.
        assertTrue(out.contains("   7 Total Attack Damage (1.8 PvP)\n[chat] The active set was successfully changed to Fight\n"), out);
        // The misspelled "Fihgt" gets a different message than an unknown custom set.
        assertTrue(out.contains("   11.2 Total DPS (1.9 PvP)\n[chat] This name does not exist.\n[chat] The set Fight.json was successfully deleted.\n"), out);
        assertFalse(Files.exists(dir.resolve("config/LootMate/configSets/Fight.json")));
    }

    @Test
    void toggleAndCombatModeLastAcrossARestart(@TempDir Path dir) throws Exception {
        Client.run(dir, "/LootMate toggle", "/LootMate oldPvP");
        // The first run only switched the mod off and the mode to old PvP; both must still hold
        // here.
        String out = Client.run(dir, "slot 0 diamond_sword", "tooltip 0", "/LootMate toggle", "tooltip 0");

        // Everything before the toggle must lack the mod's "Total" lines, because the mod is still
        // off from the previous run.
        assertFalse(out.split("Activated")[0].contains("Total"), out);
        assertTrue(out.contains("[chat] Activated LootMate\n  item.minecraft.diamond_sword\n  \n  item.modifiers.mainhand\n   7 Total Attack Damage (1.8 PvP)\n"), out);
    }
}
