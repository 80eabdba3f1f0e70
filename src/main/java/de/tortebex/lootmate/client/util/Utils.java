/*
 * Client-side helpers that score weapons, bows and armor and paint highlights on inventory, hotbar
 * and container slots. Scores come from the stack's attribute modifiers plus enchantment levels
 * read from the text form of its enchantment component. getBetterItem compares two stacks of one
 * kind, isBestItem runs it against a whole list, and highlight combines these with food, wood,
 * block, totem, shield and custom-item thresholds to choose a slot colour. Shared state lives in
 * static fields elsewhere: Config settings, LootMateClient.toHighlight (read under
 * toHighlightLock), foundItemCategories and foundItems, and LootMateCommand.currentItems. Most
 * methods dereference Minecraft.getInstance().player, so they need a loaded player.
 */
package de.tortebex.lootmate.client.util;

import de.tortebex.lootmate.client.commands.LootMateCommand;
import de.tortebex.lootmate.client.main.LootMateClient;
import de.tortebex.lootmate.client.objects.CustomItem;
import de.tortebex.lootmate.config.Config;

import eu.midnightdust.lib.config.EntryInfo;
import eu.midnightdust.lib.config.MidnightConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Utils {
    /**
     * Runs the send on the client thread through execute, so the player is only read when the task
     * runs, not when this is called.
     */
    public static void sendMessage(String message) {
        final Minecraft minecraft = Minecraft.getInstance();
        minecraft.execute(() -> minecraft.player.sendSystemMessage(Component.literal(message)));
    }

    /**
     * Same scheduling as sendMessage, but the text goes to the overlay above the hotbar instead of
     * chat.
     */
    public static void sendHotbar(String message) {
        final Minecraft minecraft = Minecraft.getInstance();
        minecraft.execute(() -> minecraft.player.sendOverlayMessage(Component.literal(message)));
    }


    /**
     * Returns whichever stack scores higher, or null when either stack is not comparable, the
     * kinds don't match, or the scores tie. AIR as current stands for an empty slot:
     * getWeaponSpeed gives AIR 0, so in newPvP mode any dropped weapon with positive speed beats
     * it. For example, a dropped DPS of 11.2 against a current 9.6 returns dropped.
     */
    public static ItemStack getBetterItem(ItemStack current, ItemStack dropped) {
        if (!Utils.isComparable(current) || !Utils.isComparable(dropped)) return null;
        // A dropped weapon is only weighed against a weapon or an empty slot; weapon against armor
        // falls through to null.
        if (isWeapon(dropped) && (isWeapon(current) || current.getItem() == Items.AIR)) {
            // newPvP ranks by damage times speed; otherwise damage alone decides.
            if (Config.newPvP) {
                if (getWeaponDPS(dropped) > getWeaponDPS(current)) return dropped;
                else if (getWeaponDPS(dropped) < getWeaponDPS(current)) return current;
            } else if (getWeaponDamage(dropped) > getWeaponDamage(current)) {
                return dropped;
            } else if (getWeaponDamage(dropped) < getWeaponDamage(current)) {
                return current;
            }
        } else if (dropped.getItem().equals(Items.BOW) && (current.getItem().equals(Items.BOW) || current.getItem().equals(Items.AIR))) {
            if (getBowValue(dropped) > getBowValue(current)) return dropped;
            else if (getBowValue(dropped) < getBowValue(current)) return current;
        } else if (isArmor(dropped) && (isArmor(current) || current.getItem() == Items.AIR)) {
            if (getArmorDamage(dropped) < getArmorDamage(current)) {
                return dropped;
            } else if (getArmorDamage(dropped) > getArmorDamage(current)) {
                return current;
            }
        }
        return null;
    }

    /**
     * Power 3 with Flame gives 1 + 3 + 0.01 = 4.01, and Power 3 alone gives 4.0, so Flame only
     * breaks ties between equal Power levels.
     */
    public static double getBowValue(ItemStack bow) {
        if (!bow.getItem().equals(Items.BOW)) return 0;
        double value = 1;

        value += getEnchantmentLevel(bow, "Power");

        if (getEnchantmentLevel(bow, "Flame") == 1) {
            value += 0.01;
        }

        return value;
    }

    /**
     * Estimates the damage taken from a 5-point player attack through this piece's armor and
     * toughness, then lowers it for enchantments. Lower is better. If anything throws, such as a
     * missing modifier component, Double.MAX_VALUE is returned, so such a piece loses every armor
     * comparison.
     */
    public static double getArmorDamage(ItemStack stack) {
        double damage = Double.MAX_VALUE;
        try {
            ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
            double armor = 0;
            double armorToughness = 0;
            // Each matching entry overwrites the previous value, so with several entries for one
            // attribute only the last one counts.
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.attribute() == Attributes.ARMOR) {
                    armor = entry.modifier().amount();
                }
                if (entry.attribute() == Attributes.ARMOR_TOUGHNESS) {
                    armorToughness = entry.modifier().amount();
                }
            }
            // The player and level must be loaded. If an exception is thrown before this
            // assignment, damage stays at MAX_VALUE; if one is thrown after it, the partly
            // adjusted value is returned.
            damage = CombatRules.getDamageAfterAbsorb(Minecraft.getInstance().player, 5, Minecraft.getInstance().level.damageSources().playerAttack(Minecraft.getInstance().player), (float) armor, (float) armorToughness);
            // Level 4 multiplies damage by 0.96^4, about 0.849.
            int prot = getEnchantmentLevel(stack, "Enchantment Protection");
            if (prot != 0) {
                // armor enchantment protection: 4% per level
                damage *= Math.pow(0.96, prot);
            } else {
                // The pattern only needs the text to end in "Protection" right before "}", so any
                // enchantment whose name ends that way matches here. The first match is used; a
                // level of 2 subtracts 0.02.
                int otherProts = getEnchantmentLevel(stack, "Protection");
                if (otherProts != 0) {
                    // protection and thorns are both 1% per level
                    damage -= 0.01 * otherProts;

                }
            }
            // Feather Falling 4 subtracts 0.2.
            int feather = getEnchantmentLevel(stack, "Feather Falling");
            if (feather != 0) {
                // 5% per point
                damage -= 0.05 * feather;
            }
            int thorns = getEnchantmentLevel(stack, "Thorns");
            if (thorns != 0) {
                // 1% per point
                damage -= 0.01 * thorns;
            }
        } catch (Exception ignored) { // when there are no armor attributes -> return max value
        }
        return damage;
    }

    /**
     * For example, damage 7 at speed 1.6 gives 11.2.
     */
    public static double getWeaponDPS(ItemStack weapon) {
        return getWeaponDamage(weapon) * getWeaponSpeed(weapon);
    }

    // 1 + sharpness + random chances for fire aspect
    public static double getWeaponDamage(ItemStack weapon) {
        // An ATTACK_DAMAGE amount of 6 with Sharpness 5 gives 1 + 6 + (0.5*5 + 0.5) = 10.0. Fire
        // Aspect 2 adds only 0.0002, so it acts as a tiebreaker.
        double attackDamage = 1.0;
        try {
            ItemAttributeModifiers modifiers = weapon.get(DataComponents.ATTRIBUTE_MODIFIERS);
            // The Sharpness and Fire Aspect bonuses are added inside the loop, once for each
            // ATTACK_DAMAGE entry.
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.attribute() == Attributes.ATTACK_DAMAGE) {
                    attackDamage += entry.modifier().amount();

                    // add sharpness damage
                    int sharpness = getEnchantmentLevel(weapon, "Sharpness");

                    double sharpnessBonusDamage = 0.0;
                    if (sharpness != 0) {
                        sharpnessBonusDamage = 0.5 * sharpness + 0.5;
                    }
                    attackDamage += sharpnessBonusDamage;

                    // add fire aspect % chance damage as 0,0001 * level
                    int fireAspect = getEnchantmentLevel(weapon, "Fire Aspect");

                    attackDamage += (fireAspect * 0.0001);

                }
            }
        } catch (Exception ignored) {
        }
        // A stack without an attribute component throws inside the try and ends at 1.0.
        return attackDamage;
    }

    // weapon without custom modifier has a base speed of 4
    public static double getWeaponSpeed(ItemStack weapon) {
        // Speed modifiers are summed onto 4.0, so a modifier of -2.4 gives 1.6.
        double baseSpeed = 4.0;
        double attackSpeed = 0;
        // An empty slot gets speed 0, which makes its DPS 0.
        if (weapon.getItem().equals(Items.AIR)) return 0;
        try {
            ItemAttributeModifiers modifiers = weapon.get(DataComponents.ATTRIBUTE_MODIFIERS);
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.attribute() == Attributes.ATTACK_SPEED) {
                    attackSpeed += entry.modifier().amount();
                }
            }
        } catch (Exception ignored) {
        }
        return baseSpeed + attackSpeed;
    }

    /**
     * Builds a regex from the given name directly followed by "}=", an optional ">", and digits,
     * then takes the first match in the toString of the stack's enchantments. Its result depends
     * on that text format. The name is not quoted, so regex characters in it take effect. Returns
     * 0 when there is no match.
     */
    public static int getEnchantmentLevel(ItemStack stack, String enchantment) {
        // create regex
        String regex = enchantment + "}=>?(\\d+)";
        Pattern pattern = Pattern.compile(regex);

        // search for enchants
        Matcher matcher = pattern.matcher(stack.getEnchantments().toString());
        if (matcher.find()) {
            // return int of level
            return Integer.parseInt(matcher.group(1));
        } else {
            // not found -> return 0
            return 0;
        }
    }

    /**
     * The first weapon found seeds the search, and only strictly greater scores replace it, so the
     * earliest of equally scored weapons wins. Returns null if the inventory has no weapon.
     */
    public static ItemStack getBestPlayerWeapon(Player player) {
        ItemStack bestWeapon = null;
        for (ItemStack playerItem : player.getInventory()) {
            if (isWeapon(playerItem)) {
                if (bestWeapon == null) {
                    bestWeapon = playerItem;
                }
                if (Config.newPvP) {
                    if (getWeaponDPS(playerItem) > getWeaponDPS(bestWeapon)) {
                        bestWeapon = playerItem;
                    }
                } else {
                    if (getWeaponDamage(playerItem) > getWeaponDamage(bestWeapon)) {
                        bestWeapon = playerItem;
                    }
                }
            }
        }
        return bestWeapon;
    }

    /**
     * Returns null for AIR. Otherwise returns false as soon as another entry of the same group
     * beats checkFor, or ties it while allowEqual is false; otherwise returns true. Entries that
     * are equals to checkFor are skipped, so the item is not compared with itself.
     */
    public static Boolean isBestItem(ArrayList<ItemStack> list, ItemStack checkFor, boolean allowEqual) {
        if (checkFor.getItem().equals(Items.AIR)) return null;
        for (ItemStack someItem : list) {
            if (someItem.equals(checkFor)) continue;
            String someItemName = someItem.getItem().toString();
            String checkForName = checkFor.getItem().toString();
            // Armor is grouped by name, so helmets are only weighed against helmets, and so on.
            if ((checkForName.contains("helmet") && someItemName.contains("helmet")) ||
                    (checkForName.contains("chestplate") && someItemName.contains("chestplate")) ||
                    (checkForName.contains("leggings") && someItemName.contains("leggings")) ||
                    (checkForName.contains("boots") && someItemName.contains("boots"))) {
                // A non-null result means the two differ. The reversed call then checks whether
                // checkFor is the winner; a null result means a tie or no comparable score, and
                // counts as equal.
                if (getBetterItem(someItem, checkFor) != null) {
                    if (!Objects.equals(getBetterItem(checkFor, someItem), checkFor)) {
                        return false;
                    }
                } else { // equal armor
                    if (getBetterItem(someItem, checkFor) == null) {
                        if (!allowEqual) {
                            // already found equal item in overview
                            return false;
                        }
                    }
                }
            } else if ((Config.checkWeaponsAndAxesSeparately && isWeapon(checkFor) && isWeapon(someItem) && !someItemName.contains("_axe") && !checkForName.contains("_axe")) || (Config.checkWeaponsAndAxesSeparately && someItemName.contains("_axe") && checkForName.contains("_axe")) || (!Config.checkWeaponsAndAxesSeparately && isWeapon(someItem) && isWeapon(checkFor))) {
                if (getBetterItem(someItem, checkFor) != null) {
                    if (!Objects.equals(getBetterItem(checkFor, someItem), checkFor)) {
                        return false;
                    }
                } else { // equal weapon
                    if (getBetterItem(someItem, checkFor) == null) {
                        if (!allowEqual) {
                            // already found equal item in overview
                            return false;
                        }
                    }
                }
            } else if (checkForName.contains("bow") && someItemName.contains("bow")) {
                if (getBetterItem(someItem, checkFor) != null) {
                    if (!Objects.equals(getBetterItem(checkFor, someItem), checkFor)) {
                        return false;
                    }
                } else { // equal bow
                    if (getBetterItem(someItem, checkFor) == null) {
                        if (!allowEqual) {
                            // already found equal item in overview
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * "Inventory" and "Hotbar" calls only draw what toHighlight already holds, plus the
     * best-weapon star. Any other caller gets a colour worked out live from combat comparison,
     * custom items, totems, shields, food, wood and blocks, in that order of priority. Colours are
     * built as "0x30" + six hex digits, e.g. "#FF0000" becomes 0x30FF0000, a translucent red. That
     * value is always positive, so it can never equal the -1 meaning "no colour yet".
     */
    public static void highlight(ItemStack stack, GuiGraphicsExtractor context, int x, int y, String calledFrom) {
        Player player = Minecraft.getInstance().player;

        // no need to proceed
        if (!Config.isEnabled || LootMateClient.forceDisable || player == null || (stack.getItem().equals(Items.AIR))) {
            return;
        }

        if (calledFrom.equals("Inventory") || calledFrom.equals("Hotbar")) {

            // toHighlight is guarded by toHighlightLock, so every read happens while holding
            // that lock.
            synchronized (LootMateClient.toHighlightLock) {
                // The map is keyed by the stack object itself.
                if (LootMateClient.toHighlight.containsKey(stack)) {
                    if (Config.showBetterSaturation && LootMateClient.toHighlight.get(stack).hasBestSaturation) {
                        context.text(Minecraft.getInstance().font, Component.literal("S"), x, y + 8, 0xFFFFFF00, false);
                    }
                    if (Config.showBetterHunger && LootMateClient.toHighlight.get(stack).hasBestHunger) {
                        context.text(Minecraft.getInstance().font, Component.literal("N"), x, y, 0xFFFFFF00, false);
                    }
                    // Hotbar slots are filled only when the entry asks for it; inventory slots
                    // always are.
                    if ((calledFrom.equals("Hotbar") && LootMateClient.toHighlight.get(stack).highlightInHotbar) || (calledFrom.equals("Inventory"))) {
                        // fill the location with color
                        context.fill(x, y, x + 16, y + 16, LootMateClient.toHighlight.get(stack).color);
                    }
                }
            }

            // The star goes on the stack that getBestPlayerWeapon returns, compared with
            // Objects.equals.
            if (Config.displayBestSymbol && Objects.equals(getBestPlayerWeapon(player), stack)) {
                context.text(Minecraft.getInstance().font, Component.literal("⭐"), x, y, 0xFFFFFF00, false);
            }

            return;
        }

        // From here on the call is treated as a container slot.
        Screen screen = Minecraft.getInstance().gui.screen();
        int color = -1;
        boolean isCustomItem = false;
        boolean isCountable = false;
        // highlight items with color that are better than current inventory or if equal
        if (Utils.isComparable(stack) &&
                (!LootMateClient.foundItemCategories.contains(getItemCategory(stack)) || LootMateClient.foundItems.contains(stack))) {
            // call only if item is comparable and (category not yet found or item already known)
            ArrayList<ItemStack> items = Utils.getFullPlayerInventory();
            // Adding the open container's items makes the second check below weigh the stack
            // against the inventory and the container together.
            if (screen instanceof ContainerScreen containerScreen) {
                items.addAll(containerScreen.getMenu().getItems());
            }
            // The first check needs a strict win over the player's own items, because a tie with
            // something already owned rules it out. The second allows ties with the container, so
            // equally good container items all highlight.
            if (Boolean.TRUE.equals(Utils.isBestItem(Utils.getFullPlayerInventory(), stack, false)) && Boolean.TRUE.equals(Utils.isBestItem(items, stack, true))) {
                // Once a category is recorded, later calls skip the comparison for other stacks of
                // that category unless the stack is itself in foundItems.
                LootMateClient.foundItemCategories.add(getItemCategory(stack));
                LootMateClient.foundItems.add(stack);
                color = Integer.decode("0x30" + Config.bestItemColor.replace("#", ""));
            }
        }

        // highlight custom item if no color found yet
        if (color == -1) {
            // The loop does not stop early, so the last matching custom item sets the colour.
            for (CustomItem customItem : LootMateCommand.currentItems) {
                if (Utils.isRelevantCustomItem(stack, customItem)) {
                    String colorS = Config.customItemColor;
                    // "#-1" means the entry has no colour of its own, and the configured default
                    // is used instead.
                    if (!customItem.hexColor.equals("#-1")) {
                        colorS = customItem.hexColor;
                    }
                    color = Integer.decode("0x30" + colorS.replace("#", ""));
                    isCustomItem = true;
                }
            }
        }

        // Totems and shields are only considered when no combat or custom colour was chosen.
        // isCountable lets them skip the relevance test at the end.
        if (Config.enableContainerHighlightsForTotems && color == -1 && stack.getItem().equals(Items.TOTEM_OF_UNDYING)) {
            // highlight for better total count
            color = Integer.decode("0x30" + Config.totemColor.replace("#", ""));
            isCountable = true;
        } else if (Config.enableContainerHighlightsForShields && color == -1 && stack.getItem().equals(Items.SHIELD)) {
            // highlighted for better shield count
            color = Integer.decode("0x30" + Config.shieldColor.replace("#", ""));
            isCountable = true;
        }

        // get inventory nutrition etc.
        int inventoryNutrition = 0;
        int inventoryBlocks = 0;
        int inventoryWood = 0;
        FoodProperties bestHunger = null;
        FoodProperties bestSaturation = null;
        // Sums the inventory totals that the food, wood and block thresholds below compare
        // against. Items whose name contains "bucket" are left out of the food totals.
        for (ItemStack playerItem : player.getInventory()) {
            FoodProperties food = playerItem.get(DataComponents.FOOD);
            if (food != null && !(playerItem.getItem().toString().toLowerCase().contains("bucket"))) {
                inventoryNutrition += (food.nutrition() * playerItem.getCount());

                if (Config.showBetterSaturation && (bestSaturation == null || food.saturation() > bestSaturation.saturation())) {
                    bestSaturation = food;
                }
                if (Config.showBetterHunger && (bestHunger == null || food.nutrition() > bestHunger.nutrition())) {
                     bestHunger = food;
                 }
            }
            if (playerItem.getItem() instanceof BlockItem blockItem) {
                // Only blocks whose default state is a redstone conductor are counted. The fixed
                // position means the test never looks at where the block would really be placed.
                if (blockItem.getBlock().defaultBlockState().isRedstoneConductor(player.level(), new BlockPos(3,3,3))) {
                    inventoryBlocks += playerItem.getCount();
                }
            }
            if (playerItem.getItem().toString().contains("planks")) {
                inventoryWood += playerItem.getCount();
            }
            // Each log or wood block counts as four planks, and "wooden" items are excluded. For
            // example, 3 logs and 5 planks give 17.
            if (playerItem.getItem().toString().contains("log") || (playerItem.getItem().toString().contains("wood") && !playerItem.getItem().toString().contains("wooden"))) {
                inventoryWood += playerItem.getCount()*4;
            }
        }

        // show if nutrition is below threshold
        if (color == -1 && stack.get(DataComponents.FOOD) != null && !(stack.getItem().toString().toLowerCase().contains("bucket"))) {
            FoodProperties food = stack.get(DataComponents.FOOD);
            boolean betterSaturation = bestSaturation == null || food.saturation() > bestSaturation.saturation();
            boolean betterHunger = bestHunger == null || food.nutrition() > bestHunger.nutrition();
            if (inventoryNutrition < Config.nutritionCount || (Config.showBetterSaturation && betterSaturation) || (Config.showBetterHunger && betterHunger)) {
                isCountable = true;
                color = Integer.decode("0x30" + Config.foodItemColor.replace("#", ""));
                if (Config.showBetterSaturation && betterSaturation) {
                    context.text(Minecraft.getInstance().font, Component.literal("S"), x, y + 8, 0xFFFFFF00, false);
                }
                if (Config.showBetterHunger && betterHunger) {
                    context.text(Minecraft.getInstance().font, Component.literal("N"), x, y, 0xFFFFFF00, false);
                }
            }
        }

        // show if wood is below threshold
        // if no color is set yet - print for both wood and logs
        if (color == -1 && inventoryWood < Config.woodCount && (stack.getItem().toString().contains("log") || (stack.getItem().toString().contains("wood") && !stack.getItem().toString().contains("wooden")))) {
            isCountable = true;
            color = Integer.decode("0x30" + Config.woodItemColor.replace("#", ""));
        }

        // show if blocks are below threshold
        if (color == -1 && inventoryBlocks < Config.blockCount && stack.getItem() instanceof BlockItem blockItem) {
            if (blockItem.getBlock().defaultBlockState().isRedstoneConductor(player.level(), new BlockPos(3,3,3))) {
                isCountable = true;
                color = Integer.decode("0x30" + Config.blockItemColor.replace("#", ""));
            }
        }

        // Countable items always fill. Custom items need the custom toggle, and everything else
        // needs the combat toggle. A non-countable, non-custom item must also pass isRelevantItem.
        if (color != -1) {
            // fill the slot with color if it shouldn't be ignored, is a countable item and customs/combat are included
            if ((isCountable || (Config.enableContainerHighlightsForCustom && isCustomItem) || (Config.enableContainerHighlightsForCombat && !isCustomItem)) && (Utils.isRelevantItem(stack) || isCountable || isCustomItem))
                context.fill(x, y, x + 16, y + 16, color);
        }
    }

    /**
     * Empty slots count as comparable so that an item can be weighed against an empty equipment
     * slot.
     */
    public static boolean isComparable(ItemStack stack) {
        boolean comparable = false;
        if (Utils.isWeapon(stack) || Utils.isArmor(stack)) {
            comparable = true;
        }

        // bows can be inside the containers
        if (stack.getItem().toString().contains("bow") && Config.checkBow) {
            comparable = true;
        }

        // empty slots are fine as well
        if (stack.getItem() == Items.AIR) {
            comparable = true;
        }

        return comparable;
    }

    /**
     * Goes by the item's text name only; "mace" and "trident" are matched without an underscore.
     */
    public static boolean isWeapon(ItemStack stack) {
        return stack.getItem().toString().contains("_sword") ||
                stack.getItem().toString().contains("_axe") ||
                stack.getItem().toString().contains("_shovel") ||
                stack.getItem().toString().contains("_pickaxe") ||
                stack.getItem().toString().contains("mace") ||
                stack.getItem().toString().contains("trident");
    }

    public static boolean isArmor(ItemStack stack) {
        return stack.getItem().toString().contains("_helmet") ||
                stack.getItem().toString().contains("_chestplate") ||
                stack.getItem().toString().contains("_leggings") ||
                stack.getItem().toString().contains("_boots");
    }


    /**
     * Matches by registry key. A count of -1 means no limit; otherwise the item is relevant only
     * while the inventory holds fewer than count. For example, with a count of 16 and stacks of 10
     * and 8 held, the total is 18, so it returns false.
     */
    public static boolean isRelevantCustomItem(ItemStack stack, CustomItem customItem) {
        if (!customItem.itemID.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) {
            return false;
        }
        int maxCount = customItem.count;
        int playerCount = 0;
        if (maxCount != -1) {
            for (ItemStack playerItem : Minecraft.getInstance().player.getInventory()) {
                if (!customItem.itemID.equals(BuiltInRegistries.ITEM.getKey(playerItem.getItem()).toString())) {
                    continue;
                }
                playerCount += playerItem.getCount();
            }
            if (playerCount >= maxCount) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reaches the private "entries" map declared on the superclass of the config instance's class,
     * sets the static field registered under "lootmate:" + entry, and writes the config out. Only
     * the two reflective exceptions are caught; an unknown entry key ends in a
     * NullPointerException.
     */
    public static void updateConfigValue(String entry, Object newValue) {
        try {
            MidnightConfig config = MidnightConfig.getScreen(Minecraft.getInstance().gui.screen(), "lootmate").instance;
            Field field = config.getClass().getSuperclass().getDeclaredField("entries");
            field.setAccessible(true);
            LinkedHashMap<String, EntryInfo> entries = (LinkedHashMap<String, EntryInfo>) field.get(config);
            entries.get("lootmate:" + entry).field.set(null, newValue);
            MidnightConfig.write("lootmate");
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four armor slots and the offhand come first, followed by the non-equipment inventory
     * items.
     */
    public static ArrayList<ItemStack> getFullPlayerInventory() {
        Player player = Minecraft.getInstance().player;
        ArrayList<ItemStack> items = new ArrayList<>();
        // add equipment
        items.add(player.getItemBySlot(EquipmentSlot.HEAD));
        items.add(player.getItemBySlot(EquipmentSlot.CHEST));
        items.add(player.getItemBySlot(EquipmentSlot.LEGS));
        items.add(player.getItemBySlot(EquipmentSlot.FEET));
        items.add(player.getItemBySlot(EquipmentSlot.OFFHAND));
        items.addAll(player.getInventory().getNonEquipmentItems());
        return items;
    }

    /**
     * Returns the second underscore-separated part of the name, so "diamond_sword" gives "sword"
     * and a one-word name such as "mace" gives null.
     */
    public static String getItemCategory(ItemStack stack) {
        String[] parts = stack.getItem().toString().split("_");
        if (parts.length < 2) {
            return null;
        } else {
            return parts[1];
        }
    }

    /**
     * Returns false if any other item of the same category, one that does not match this stack
     * exactly, beats it when this stack is treated as the current item.
     */
    public static boolean isRelevantItem(ItemStack stack) {
        for (ItemStack item : getFullPlayerInventory()) { // inventory
            // not same item, but same category, and better than item
            if (Objects.equals(getItemCategory(item), getItemCategory(stack)) && !ItemStack.matches(stack, item) && Objects.equals(getBetterItem(stack, item), item)) {
                return false;
            }
        }
        return true;
    }


}
