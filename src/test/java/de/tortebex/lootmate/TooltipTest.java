/*
 * Checks the lines that the mod writes into item tooltips in both combat modes, and when the mod
 * is off. Output is compared against fixed header strings for a diamond sword and a diamond
 * chestplate, with or without the game's attribute lines.
 */
package de.tortebex.lootmate;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TooltipTest {
    private static final String SWORD = "  item.minecraft.diamond_sword\n  \n  item.modifiers.mainhand\n";
    /**
     * 6 damage plus the base 1, with 2.4 taken from a base speed of 4, gives 7 and 1.6.
     */
    private static final String SWORD_VANILLA = SWORD + "  attribute.modifier.plus.0(6, attribute.name.attack_damage)\n  attribute.modifier.take.0(2.4, attribute.name.attack_speed)\n";
    private static final String CHESTPLATE = "  item.minecraft.diamond_chestplate\n  \n  item.modifiers.chest\n";
    private static final String CHESTPLATE_VANILLA = CHESTPLATE + "  attribute.modifier.plus.0(8, attribute.name.armor)\n  attribute.modifier.plus.0(2, attribute.name.armor_toughness)\n";

    private static String tooltips(String out) {
        // Overlay lines can be printed between tooltip lines, so they are removed before matching.
        return out.replaceAll("\\[overlay].*\n", "");
    }

    @Test
    void weaponsShowDpsOrDamageAndArmorItsRating(@TempDir Path dir) throws Exception {
        String out = Client.run(dir, "slot 0 diamond_sword sharpness=5", "slot 1 diamond_chestplate", "tooltip 0", "tooltip 1",
                "/LootMate oldPvP", "tooltip 0", "/LootMate toggle", "tooltip 0", "tooltip 1");
        out = tooltips(out);

        // Sharpness 5 adds 3 damage, so 10 × 1.6 gives 16 DPS.
        assertTrue(out.contains(SWORD + "   16 Total DPS (1.9 PvP)\n" + CHESTPLATE + "   16.2 LootMate Rating\n"), out);
        assertTrue(out.contains(SWORD + "   10 Total Attack Damage (1.8 PvP)\n[chat] Deactivated LootMate\n"), out);
        // The failed fetch of the forbidden-server list to the closed port writes a
        // ConnectException to standard error, which comes last. Text before it must end with the
        // plain game tooltips.
        assertTrue(out.split("java.net.ConnectException")[0].endsWith("[chat] Deactivated LootMate\n" + SWORD_VANILLA + CHESTPLATE_VANILLA), out);
    }

    @Test
    void vanillaLinesStayWhenTheSettingsKeepThem(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/lootmate.json"), "{\"enableVanillaWeaponTooltip\": true, \"enableVanillaArmorTooltip\": true}");
        String out = Client.run(dir, "slot 0 diamond_sword sharpness=5", "slot 1 diamond_chestplate", "tooltip 0", "tooltip 1");
        out = tooltips(out);

        // With both settings on, the game's attribute lines stay and the mod's line follows them.
        assertTrue(out.contains(SWORD_VANILLA + "   16 Total DPS (1.9 PvP)\n" + CHESTPLATE_VANILLA + "   16.2 LootMate Rating\n"), out);
    }
}
