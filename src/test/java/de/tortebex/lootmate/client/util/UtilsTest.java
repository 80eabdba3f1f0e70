/*
 * Unit tests for the item-ranking helpers in Utils: which of two stacks is better, whether a stack
 * is the best in a list, and the weapon and armor scores behind both. The combat mode and
 * axe-separation flags are static Config fields. The setup resets them before each test, because
 * some tests change them.
 */
package de.tortebex.lootmate.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tortebex.lootmate.config.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UtilsTest {
    @BeforeEach
    void world() {
        Minecraft minecraft = new Minecraft();
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level, 0, 64, 0);
        Config.newPvP = true;
        // Without this reset, a test that turns these flags off would change the results of the
        // tests that run after it.
        Config.checkWeaponsAndAxesSeparately = true;
    }

    /** A stack of the item with that id, then enchantment id and level pairs. */
    static ItemStack stack(String id, Object... enchantments) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)));
        // Arguments are read in pairs, so an odd count fails on the missing level.
        for (int i = 0; i < enchantments.length; i += 2) stack.enchant((String) enchantments[i], (Integer) enchantments[i + 1]);
        return stack;
    }

    @Test
    void betterAndBestItemFollowTheCombatMode() {
        ItemStack iron = stack("iron_sword");
        ItemStack diamond = stack("diamond_sword");
        ItemStack sharpIron = stack("iron_sword", "sharpness", 5);
        ItemStack ironChestplate = stack("iron_chestplate");
        ItemStack diamondChestplate = stack("diamond_chestplate");
        ArrayList<ItemStack> all = new ArrayList<>(List.of(iron, diamond, ironChestplate, diamondChestplate));

        // The result must not depend on argument order.
        assertSame(diamond, Utils.getBetterItem(iron, diamond));
        assertSame(diamond, Utils.getBetterItem(diamond, iron));
        assertTrue(Utils.isBestItem(all, diamond, false));
        assertFalse(Utils.isBestItem(all, iron, false));
        assertSame(diamondChestplate, Utils.getBetterItem(ironChestplate, diamondChestplate));
        assertTrue(Utils.isBestItem(all, diamondChestplate, false));
        // The iron chestplate loses even with equal allowed, because the diamond one beats it.
        assertFalse(Utils.isBestItem(all, ironChestplate, true));

        Config.newPvP = false;
        assertSame(diamond, Utils.getBetterItem(iron, diamond));
        // Old PvP ranks by damage: iron's 6 plus 3 from sharpness 5 gives 9, beating diamond's 7.
        assertSame(sharpIron, Utils.getBetterItem(diamond, sharpIron));
        all.add(sharpIron);
        assertFalse(Utils.isBestItem(all, diamond, false));
        assertTrue(Utils.isBestItem(all, sharpIron, false));
    }

    @Test
    void itemsOfDifferentKindsOrEqualScoresHaveNoBetterOne() {
        // No better stack exists for different kinds or equal scores, and the result is null
        // rather than either stack.
        assertNull(Utils.getBetterItem(stack("diamond_sword"), stack("diamond_chestplate")));
        assertNull(Utils.getBetterItem(stack("diamond_sword"), stack("diamond_sword")));
        assertNull(Utils.getBetterItem(stack("bread"), stack("diamond_sword")));
        // An empty list with air gives null, not false.
        assertNull(Utils.isBestItem(new ArrayList<>(), stack("air"), true));
    }

    @Test
    void equalItemsAreBestOnlyWhenEqualIsAllowed() {
        ItemStack first = stack("diamond_sword");
        ArrayList<ItemStack> items = new ArrayList<>(List.of(first, stack("diamond_sword")));

        assertTrue(Utils.isBestItem(items, first, true));
        // With equal not allowed, an identical second sword keeps the first from being best.
        assertFalse(Utils.isBestItem(items, first, false));
    }

    @Test
    void axesAreRankedApartFromOtherWeaponsOnlyWhenCheckedSeparately() {
        ItemStack axe = stack("wooden_axe");
        ItemStack sword = stack("wooden_sword");
        ArrayList<ItemStack> items = new ArrayList<>(List.of(axe, stack("diamond_sword")));

        // Kept apart, the wooden axe only competes with axes, so the diamond sword does not count
        // against it.
        assertTrue(Utils.isBestItem(items, axe, false));
        assertTrue(Utils.isBestItem(new ArrayList<>(List.of(sword, stack("netherite_axe"))), sword, false));
        Config.checkWeaponsAndAxesSeparately = false;
        // Ranked together, the diamond sword beats the wooden axe.
        assertFalse(Utils.isBestItem(items, axe, false));
    }

    @Test
    void weaponDamageAddsSharpnessAndATraceOfFireAspect() {
        assertEquals(7, Utils.getWeaponDamage(stack("diamond_sword")), 1e-9);
        // Sharpness adds 0.5 per level plus 0.5: level 5 gives 7 + 3 = 10, and level 1 gives 1.
        assertEquals(10, Utils.getWeaponDamage(stack("diamond_sword", "sharpness", 5)), 1e-9);
        // Sharpness 1 adds 1 and fire aspect 2 adds 0.0002, giving 8.0002.
        assertEquals(8.0002, Utils.getWeaponDamage(stack("diamond_sword", "sharpness", 1, "fire_aspect", 2)), 1e-9);
        // 10 damage × 1.6 attack speed = 16.
        assertEquals(16, Utils.getWeaponDPS(stack("diamond_sword", "sharpness", 5)), 1e-6);
        // A non-weapon still scores 1.
        assertEquals(1, Utils.getWeaponDamage(stack("stick")), 1e-9);
    }

    @Test
    void armorDamageFollowsTheArmorAndItsEnchantments() {
        assertEquals(3.8, Utils.getArmorDamage(stack("diamond_chestplate")), 1e-5);
        // Lower is better here: each protection level multiplies the score by 0.96.
        assertEquals(3.8 * Math.pow(0.96, 4), Utils.getArmorDamage(stack("diamond_chestplate", "protection", 4)), 1e-5);
        // Fire protection takes 0.01 per level, feather falling 0.05 per level and thorns 0.01 per
        // level.
        assertEquals(3.8 - 0.02, Utils.getArmorDamage(stack("diamond_chestplate", "fire_protection", 2)), 1e-5);
        assertEquals(3.8 - 0.15, Utils.getArmorDamage(stack("diamond_chestplate", "feather_falling", 3)), 1e-5);
        assertEquals(3.8 - 0.03, Utils.getArmorDamage(stack("diamond_chestplate", "thorns", 3)), 1e-5);
        // A non-armor item gets the largest double, the worst score.
        assertEquals(Double.MAX_VALUE, Utils.getArmorDamage(stack("stick")));
        ItemStack boots = stack("leather_boots");
        // Against air, the boots are returned.
        assertSame(boots, Utils.getBetterItem(stack("air"), boots));
    }
}
