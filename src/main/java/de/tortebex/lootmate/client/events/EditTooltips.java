/*
 * Adds LootMate damage and DPS lines to weapon tooltips and a rating line to armor tooltips, and
 * can hide the vanilla attribute lines, all chosen by Config flags. It runs as an item tooltip
 * callback on each tooltip build and changes the passed list in place. Nothing happens while the
 * mod is disabled or forceDisable is set.
 */
package de.tortebex.lootmate.client.events;

import de.tortebex.lootmate.client.main.LootMateClient;
import de.tortebex.lootmate.client.util.Utils;
import de.tortebex.lootmate.config.Config;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class EditTooltips implements ItemTooltipCallback {
    @Override
    public void getTooltip(ItemStack itemStack, Item.TooltipContext tooltipContext, TooltipFlag tooltipType, List<Component> list) {
        if (!Config.isEnabled || LootMateClient.forceDisable) return;

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);

        // The pattern "0.##" prints at most two decimals and drops trailing zeros, and US symbols
        // keep '.' as the separator, so 7.5 prints "7.5" and 4.0 prints "4".
        DecimalFormat df = new DecimalFormat("0.##", symbols);

        if (Utils.isWeapon(itemStack)) {
            double damage = Utils.getWeaponDamage(itemStack);
            double dps = Utils.getWeaponDPS(itemStack);
            // Rounds to two decimals before formatting, e.g. 3.456 becomes 3.46.
            dps = Math.round(dps * 100.0) / 100.0;

            // The damage line shows when the mode is YES, or when it is ONLY_IF_OLD_PVP and newPvP
            // is false.
            if (Config.enableLootmateDamageTooltip == Config.DamageModeEnum.YES || (!Config.newPvP && Config.enableLootmateDamageTooltip == Config.DamageModeEnum.ONLY_IF_OLD_PVP)) {
                list.add(Component.literal(" ").append(Component.literal(df.format(damage) + " Total Attack Damage (1.8 PvP)").withStyle(ChatFormatting.RED)));
            }
            if (Config.enableLootmateDPSTooltip == Config.SpeedModeEnum.YES || (Config.newPvP && Config.enableLootmateDPSTooltip == Config.SpeedModeEnum.ONLY_IF_NEW_PVP)) {
                list.add(Component.literal(" ").append(Component.literal(df.format(dps) + " Total DPS (1.9 PvP)").withStyle(ChatFormatting.RED)));
            }

            // An explicit iterator is used so lines can be removed while walking the list.
            Iterator<Component> iterator = list.iterator();
            while (iterator.hasNext()) {
                Component text = iterator.next();
                // The match is on each component's string form, and the mainhand header goes only
                // when the vanilla tooltip and both LootMate lines are switched off.
                if (text.toString().contains("item.modifiers.mainhand") && !Config.enableVanillaWeaponTooltip && Config.enableLootmateDamageTooltip == Config.DamageModeEnum.NO && Config.enableLootmateDPSTooltip == Config.SpeedModeEnum.NO) {
                    iterator.remove();
                }
                if (!Config.enableVanillaWeaponTooltip && text.toString().contains("attack_")) {
                    iterator.remove();
                }
            }
        } else if (Utils.isArmor(itemStack)) {
            // The armor value is rounded to two decimals and taken from 20, e.g. 3.456 gives 3.46
            // and a rating of 16.54.
            double rating = 20 - (Math.round(Utils.getArmorDamage(itemStack) * 100.0) / 100.0);

            if (Config.enableLootmateRatingTooltip) {
                list.add(Component.literal(" ").append(Component.literal(df.format(rating) + " LootMate Rating").withStyle(ChatFormatting.RED)));
            }

            // With vanilla armor tooltips off, every line whose string form contains
            // "attribute.name" is dropped.
            list.removeIf(text -> !Config.enableVanillaArmorTooltip && text.toString().contains("attribute.name"));
        }

        // drop a trailing empty line
        if (list.getLast().toString().equals("empty")) {
            list.removeLast();
        }
    }
}
