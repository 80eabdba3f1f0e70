/*
 * Declares the mod's user-editable settings as public static fields that MidnightConfig fills from
 * its saved config and that other code reads directly, for example Config.isEnabled. Each
 * annotated field becomes one row on the settings screen, in the tab named by its category string,
 * and its initializer is the default until a saved value replaces it. The Comment-typed fields
 * hold no data and only place text rows between the options, while the two nested enums give the
 * tooltip settings a three-way choice.
 */
package de.tortebex.lootmate.config;

import eu.midnightdust.lib.config.MidnightConfig;

public class Config extends MidnightConfig {

    /**
     * These category names are compile-time constants because annotation attributes only accept
     * constants. The string itself is the category key, so editing one of them regroups every
     * entry that uses it and changes the key that library-side labels are looked up under.
     */
    public static final String GENERAL = "General + Combat";
    public static final String FOOD = "Food";
    public static final String BLOCKS = "Blocks";
    public static final String WOOD = "Wood";
    public static final String CUSTOM = "Custom";
    public static final String TOOLTIP = "Tooltip";

    /**
     * Plain boolean entries like this one show as on/off toggles. Nothing in this class makes one
     * setting depend on another, so any gating, for example by isEnabled, has to happen where the
     * fields are read.
     */
    @Entry(category = GENERAL) public static boolean isEnabled = true;
    @Entry(category = GENERAL) public static boolean newPvP = true;
    @Entry(category = GENERAL) public static boolean checkWeaponsAndAxesSeparately = true;
    @Entry(category = GENERAL) public static boolean displayBestSymbol = true;
    @Entry(category = GENERAL) public static boolean checkBow = true;
    /**
     * A Comment field is never assigned and stays null. Only its annotation matters: it inserts a
     * text row, centered here, that serves as a heading before the options declared after it.
     */
    @Comment(category = GENERAL, centered = true) public static Comment comparableItems;
    @Entry(category = GENERAL) public static boolean enableHotbarMsgCombat = true;
    @Entry(category = GENERAL) public static boolean enableInventoryHighlightsForCombat = true;
    @Entry(category = GENERAL) public static boolean highlightHotbarCombat = true;
    @Entry(category = GENERAL) public static boolean enableContainerHighlightsForCombat = true;
    /**
     * The 0 to 999 range limits what the config screen accepts for this height. Code reading the
     * field should still expect any value in that range, including 0, which is the default for the
     * food, block and wood beams.
     */
    @Entry(category = GENERAL, min = 0, max = 999) public static int beamHeightBetter = 100;
    @Entry(category = GENERAL, min = 0, max = 999) public static int beamHeightBest = 100;
    /**
     * Colors stay stored as hex strings such as "#FF0000", and isColor only changes how the screen
     * edits them, so each reader has to parse the string itself. The name attribute sets the label
     * shown instead of the field name.
     */
    @Entry(category = GENERAL, isColor = true, name = "Best combat item") public static String bestItemColor = "#FF0000";
    @Entry(category = GENERAL, isColor = true, name = "Better combat item (beam only)") public static String betterItemBeamColor = "#00FFFF";
    @Comment(category = GENERAL, centered = true) public static Comment totems;
    @Entry(category = GENERAL, isColor = true, name = "Totem") public static String totemColor = "#FF0000";
    @Entry(category = GENERAL, min = 0, max = 999) public static int beamHeightTotem = 100;
    @Entry(category = GENERAL) public static boolean enableContainerHighlightsForTotems = true;
    @Entry(category = GENERAL) public static boolean enableInventoryHighlightsForTotems = true;
    @Entry(category = GENERAL) public static boolean highlightHotbarTotem = true;
    @Entry(category = GENERAL) public static boolean enableHotbarMsgTotem = true;
    @Comment(category = GENERAL, centered = true) public static Comment shields;
    @Entry(category = GENERAL, isColor = true, name = "Shield") public static String shieldColor = "#00FFFF";
    @Entry(category = GENERAL, min = 0, max = 999) public static int beamHeightShield = 100;
    @Entry(category = GENERAL) public static boolean enableContainerHighlightsForShields = true;
    @Entry(category = GENERAL) public static boolean enableInventoryHighlightsForShields = true;
    @Entry(category = GENERAL) public static boolean highlightHotbarShield = true;
    @Entry(category = GENERAL) public static boolean enableHotbarMsgShield = true;
    /**
     * Each spacer needs its own field name because Java does not allow two fields with the same
     * name, which is why the later ones are numbered.
     */
    @Comment(category = GENERAL) public static Comment spacer8;

    /**
     * No min or max is given for this count or for blockCount and woodCount, so their limits are
     * whatever MidnightConfig allows by default rather than the 0 to 999 used for beam heights.
     */
    @Entry(category = FOOD) public static int nutritionCount = 30;
    @Entry(category = FOOD) public static boolean highlightFoodInInventory = true;
    @Entry(category = FOOD) public static boolean highlightFoodInHotbar = true;
    @Entry(category = FOOD) public static boolean enableHotbarMsgFood = true;
    @Entry(category = FOOD, min = 0, max = 999) public static int beamHeightFood = 0;
    @Entry(category = FOOD, isColor = true, name = "Food") public static String foodItemColor = "#FFFF00";
    @Comment(category = FOOD) public static Comment spacer;
    @Entry(category = FOOD) public static boolean showBetterHunger = true;
    @Comment(category = FOOD) public static Comment spacer2;
    @Entry(category = FOOD) public static boolean enableHotbarMsgFoodBestN = true;
    @Comment(category = FOOD) public static Comment spacer5;
    @Entry(category = FOOD) public static boolean showBetterSaturation = true;
    @Comment(category = FOOD) public static Comment spacer3;
    @Entry(category = FOOD) public static boolean enableHotbarMsgFoodBestS = false;
    @Comment(category = FOOD) public static Comment spacer7;

    @Entry(category = BLOCKS) public static int blockCount = 128;
    @Entry(category = BLOCKS) public static boolean highlightBlocksInInventory = false;
    @Entry(category = BLOCKS) public static boolean highlightBlocksInHotbar = false;
    @Entry(category = BLOCKS) public static boolean enableHotbarMsgBlocks = false;
    @Entry(category = BLOCKS, min = 0, max = 999) public static int beamHeightBlocks = 0;
    @Entry(category = BLOCKS, isColor = true, name = "Blocks") public static String blockItemColor = "#0000FF";

    @Entry(category = WOOD) public static int woodCount = 16;
    @Entry(category = WOOD) public static boolean highlightWoodInInventory = false;
    @Entry(category = WOOD) public static boolean highlightWoodInHotbar = false;
    @Entry(category = WOOD, min = 0, max = 999) public static int beamHeightWood = 0;
    @Entry(category = WOOD, isColor = true, name = "Wood") public static String woodItemColor = "#FFFF00";

    @Entry(category = CUSTOM) public static boolean enableInventoryHighlightsForCustom = true;
    @Entry(category = CUSTOM) public static boolean highlightHotbarCustom = true;
    @Entry(category = CUSTOM) public static boolean enableHotbarMsgCustom = true;
    @Entry(category = CUSTOM) public static boolean enableContainerHighlightsForCustom = true;
    @Entry(category = CUSTOM, min = 0, max = 999) public static int beamHeightCustom = 100;
    @Entry(category = CUSTOM, isColor = true, name = "Custom items (default)") public static String customItemColor = "#00FF00";

    @Entry(category = TOOLTIP) public static boolean enableLootmateRatingTooltip = true;
    @Entry(category = TOOLTIP) public static boolean enableVanillaArmorTooltip = false;
    /**
     * Enum entries show as a selector over the enum's constants, and this field starts at
     * ONLY_IF_NEW_PVP rather than YES.
     */
    @Entry(category = TOOLTIP) public static SpeedModeEnum enableLootmateDPSTooltip = SpeedModeEnum.ONLY_IF_NEW_PVP;
    @Entry(category = TOOLTIP) public static DamageModeEnum enableLootmateDamageTooltip = DamageModeEnum.ONLY_IF_OLD_PVP;
    @Entry(category = TOOLTIP) public static boolean enableVanillaWeaponTooltip = false;


    /**
     * The config saves an enum setting by its constant name, so renaming a constant would stop an
     * existing saved setting from matching it.
     */
    public enum SpeedModeEnum {
        NO,
        ONLY_IF_NEW_PVP,
        YES
    }

    /**
     * This enum has the same shape as SpeedModeEnum, but its middle constant refers to old PvP,
     * and the damage tooltip field defaults to it.
     */
    public enum DamageModeEnum {
        NO,
        ONLY_IF_OLD_PVP,
        YES
    }
}
