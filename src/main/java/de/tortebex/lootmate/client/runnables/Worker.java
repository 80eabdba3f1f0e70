/*
 * Runs one background pass that turns the player's inventory and nearby dropped items into
 * inventory highlights, item beams and a hotbar reminder. run does one-time setup of the server
 * list, re-checks the current server against it at most every 30 seconds, and gives up early when
 * the tool is disabled or there is no world or player. Otherwise
 * prepareInventoryHighlightingAndHotbarMsg has to run first, because it rebuilds the category
 * lists that prepareBeams and handleHotbar read. Results are published by replacing the shared
 * LootMateClient reference while holding the matching lock, so this pass never changes a
 * collection it has already handed over.
 */
package de.tortebex.lootmate.client.runnables;

import de.tortebex.lootmate.client.commands.LootMateCommand;
import de.tortebex.lootmate.client.main.LootMateClient;
import de.tortebex.lootmate.client.objects.BeamData;
import de.tortebex.lootmate.client.objects.CustomItem;
import de.tortebex.lootmate.client.objects.HighlightData;
import de.tortebex.lootmate.client.util.Utils;
import de.tortebex.lootmate.config.Config;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Worker implements Runnable {
    /**
     * Rebuilt by prepareBeams on each pass: the stacks of dropped items in render range plus the
     * player's non-equipment items. It is the pool a dropped item must be best in to get a best
     * beam.
     */
    public ArrayList<ItemStack> worldAndPlayerStacks = new ArrayList<>();
    /**
     * A snapshot of entitiesForRendering, taken before any beam is computed.
     */
    public ArrayList<Entity> worldEntities = new ArrayList<>();
    /**
     * Category lists are null until the first prepareInventoryHighlightingAndHotbarMsg call and
     * are then replaced with new lists on every call. Their HighlightData always has color -1 and
     * hotbar false, because only toHighlight entries carry colors.
     */
    public ArrayList<HighlightData> bestItems;
    public ArrayList<HighlightData> customItems;
    public ArrayList<HighlightData> foodItems;
    public ArrayList<HighlightData> blockItems;
    public ArrayList<HighlightData> totemItems;
    /**
     * prepareBeams also reads this list: a dropped shield gets a beam only when it is empty.
     */
    public ArrayList<HighlightData> shieldItems;

    @Override
    public void run() {
        // Any exception is printed and swallowed, so a failing pass just ends.
        try {
            //init
            ClientLevel world = Minecraft.getInstance().level;
            Player player = Minecraft.getInstance().player;
            // The static flag makes iniForbiddenServers run once, not once per pass.
            if (!LootMateClient.ini) {
                LootMateClient.ini = true;
                LootMateClient.iniForbiddenServers();
            }

            //check if server is allowed
            if (System.currentTimeMillis() - LootMateClient.lastChecked >= 30000L) {
                LootMateClient.lastChecked = System.currentTimeMillis();
                // The match is a substring test against the lowercased server address, so an entry
                // holding uppercase letters can never match.
                if (Minecraft.getInstance().getCurrentServer() != null && LootMateClient.forbiddenServers.stream().anyMatch(s -> Minecraft.getInstance().getCurrentServer().ip.toLowerCase().contains(s))) {
                    // The chat message is sent only when the state changes from enabled to
                    // disabled, so repeated checks on the same server stay silent.
                    if (player != null && !LootMateClient.forceDisable) {
                        Utils.sendMessage("§3LootMate is §cnot allowed §3on this Server and has been §cdisabled.");
                    }
                    LootMateClient.forceDisable = true;
                } else {
                    // With no server, or an address that matches no entry, the tool is enabled
                    // again.
                    LootMateClient.forceDisable = false;
                }
            }

            // In each of these cases the worker's own thread sleeps 3 seconds before returning,
            // and nothing is prepared.
            if (!Config.isEnabled || LootMateClient.forceDisable || world == null || player == null) {
                Thread.sleep(3000);
                return;
            }

            // The order matters: the two calls after this one read the lists it fills.
            prepareInventoryHighlightingAndHotbarMsg();
            prepareBeams();
            handleHotbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds at most one label per category, deduplicated with contains. availableSlots starts at
     * the nine hotbar slots and drops whenever a tracked item already takes one. Once it reaches
     * 0, most categories stop suggesting.
     */
    public void handleHotbar() {
        int availableSlots = 9;
        ArrayList<String> messages = new ArrayList<>();
        ArrayList<ItemStack> main = Utils.getFullPlayerInventory();
        // main begins with the four armor slots and the offhand, so entries 5 to 13 are the nine
        // hotbar slots.
        ArrayList<ItemStack> equippedItems = new ArrayList<>(main.subList(5, 14));
        if(Config.enableHotbarMsgCombat){
            for(HighlightData h : bestItems){
                // findSlotMatchingItem returns -1 when there is no match (for example in the
                // off-hand), which is not a hotbar slot.
                int slot = Minecraft.getInstance().player.getInventory().findSlotMatchingItem(h.itemStack);
                // Armor never uses a hotbar slot. It is skipped when the very same stack object
                // (==) is worn in one of the four armor slots.
                if(Utils.isArmor(h.itemStack)){
                    Player player = Minecraft.getInstance().player;
                    if(messages.contains("Best Armor") || player.getItemBySlot(EquipmentSlot.HEAD) == h.itemStack || player.getItemBySlot(EquipmentSlot.CHEST) == h.itemStack || player.getItemBySlot(EquipmentSlot.LEGS) == h.itemStack || player.getItemBySlot(EquipmentSlot.FEET) == h.itemStack) continue;
                    messages.add("Best Armor");
                } else if(h.itemStack.getItem().toString().toLowerCase().contains("bow")){
                    // The slot counter drops when the label already exists or when the item is in
                    // slots 0 to 8.
                    if(messages.contains("Best Bow") || (slot >= 0 && slot <= 8)){
                        availableSlots--; continue;
                    } messages.add("Best Bow");
                } else {
                    if(messages.contains("Best Weapon") || (slot >= 0 && slot <= 8)){
                        availableSlots--; continue;
                    } messages.add("Best Weapon");
                }
            }
        }
        if(Config.enableHotbarMsgCustom){
            for(HighlightData h : customItems){
                // Only one custom label is possible, so the loop stops once it exists or no slot
                // is left.
                if(availableSlots == 0 || messages.contains("Custom Items")) break;
                int slot = Minecraft.getInstance().player.getInventory().findSlotMatchingItem(h.itemStack);
                // A slot above 8 means the item is in the main inventory. Any other result,
                // including -1 for no match, counts as a taken hotbar slot.
                if(slot > 8){
                    messages.add("Custom Items"); continue;
                } availableSlots--;
            }
        }
        // The hotbar's nutrition points (nutrition × count), compared with nutritionCount as the
        // food beams and highlights do.
        int foodCount = equippedItems.stream().filter(itemStack -> itemStack.get(DataComponents.FOOD) != null).mapToInt(itemStack -> itemStack.get(DataComponents.FOOD).nutrition() * itemStack.getCount()).sum();
        // The checks run in order: best hunger, best saturation, then general food. Each item adds
        // at most one label. The last two are also allowed when the hotbar is full but already
        // holds food. For example, a full hotbar holding bread can still get "Best saturation
        // Food".
        for(HighlightData h : foodItems){
            int slot = Minecraft.getInstance().player.getInventory().findSlotMatchingItem(h.itemStack);
            if(Config.enableHotbarMsgFoodBestN && !messages.contains("Best hunger food") && slot > 8 && h.hasBestHunger && availableSlots > 0){
                messages.add("Best hunger food"); continue;
            }
            if(Config.enableHotbarMsgFoodBestS && !messages.contains("Best saturation Food") && slot > 8 && h.hasBestSaturation && (availableSlots > 0 || equippedItems.stream().anyMatch(itemStack -> itemStack.get(DataComponents.FOOD) != null))){
                messages.add("Best saturation Food"); continue;
            }
            // Example: with nutritionCount 20 and a single hotbar stack of 3 items with nutrition
            // 5, foodCount is 15, which is below 20, so "Food" can be added.
            if(Config.enableHotbarMsgFood && !messages.contains("Food") && foodCount < Config.nutritionCount && slot > 8 && (availableSlots > 0 || equippedItems.stream().anyMatch(itemStack -> itemStack.get(DataComponents.FOOD) != null))){
                messages.add("Food"); continue;
            }
            // This is reached only when no food message was added for this item; it uses up a
            // slot only when it is in the hotbar.
            if(slot >= 0 && slot <= 8) availableSlots--;
        }
        if(Config.enableHotbarMsgBlocks){
            // Counts only stacks whose block's default state conducts redstone, tested at the
            // fixed position (3,3,3). The same test is used for block highlights and beams.
            int blockCount = equippedItems.stream().filter(itemStack -> {
                Item item = itemStack.getItem();
                return item instanceof BlockItem b && b.getBlock().defaultBlockState().isRedstoneConductor(Minecraft.getInstance().player.level(), new BlockPos(3,3,3));
            }).mapToInt(ItemStack::getCount).sum();
            for(HighlightData h : blockItems){
                // No block suggestion is made once the hotbar already holds at least
                // Config.blockCount of such blocks.
                if(availableSlots == 0 || messages.contains("Blocks") || blockCount >= Config.blockCount) break;
                int slot = Minecraft.getInstance().player.getInventory().findSlotMatchingItem(h.itemStack);
                if(slot > 8){
                    messages.add("Blocks"); continue;
                } availableSlots--;
            }
        }
        if(Config.enableHotbarMsgShield){
            Player p = Minecraft.getInstance().player;
            for(HighlightData h : shieldItems){
                // If the off-hand holds neither a shield nor a totem, every shield only adds the
                // off-hand label and skips the hotbar logic.
                if(!p.getItemBySlot(EquipmentSlot.OFFHAND).getItem().equals(Items.SHIELD) && !p.getItemBySlot(EquipmentSlot.OFFHAND).getItem().equals(Items.TOTEM_OF_UNDYING)){
                    if(!messages.contains("Shield (off-hand)")){messages.add("Shield (off-hand)");} continue;
                }
                int slot = Minecraft.getInstance().player.getInventory().findSlotMatchingItem(h.itemStack);
                // Reaching this point means the off-hand holds a shield or a totem. So the
                // off-hand test below passes only when it holds a totem.
                if(availableSlots == 0 || messages.contains("Shield (hotbar)")) break;
                // A hotbar shield is suggested only when neither the off-hand nor the hotbar holds
                // one.
                if(slot > 8 && !p.getItemBySlot(EquipmentSlot.OFFHAND).getItem().equals(Items.SHIELD) && equippedItems.stream().noneMatch(itemStack -> itemStack.getItem().equals(Items.SHIELD))){
                    messages.add("Shield (hotbar)"); continue;
                } availableSlots--;
            }
        }
        if(Config.enableHotbarMsgTotem){
            for(HighlightData h : totemItems){
                // Any off-hand item other than a totem, including a shield, leads to the off-hand
                // totem label instead of a hotbar one.
                if(!Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.OFFHAND).getItem().equals(Items.TOTEM_OF_UNDYING)){
                    if(!messages.contains("Totem (off-hand)")){messages.add("Totem (off-hand)");} continue;
                }
                int slot = Minecraft.getInstance().player.getInventory().findSlotMatchingItem(h.itemStack);
                if(availableSlots == 0 || messages.contains("Totem (hotbar)")) break;
                if(slot > 8){
                    messages.add("Totem (hotbar)");
                } else{
                    availableSlots--;
                }
            }
        }
        if(!messages.isEmpty()){
            // All labels go into one hotbar line joined with ", ", for example "Best Bow, Food".
            Utils.sendHotbar("§cNot Equipped: " + String.join(", ", messages));
        }
    }
    public void prepareInventoryHighlightingAndHotbarMsg(){
        Player player = Minecraft.getInstance().player;

        // New lists are created each pass, so the lists handleHotbar and prepareBeams read always
        // come from the latest scan.
        bestItems = new ArrayList<>();
        customItems = new ArrayList<>();
        foodItems = new ArrayList<>();
        blockItems = new ArrayList<>();
        totemItems = new ArrayList<>();
        shieldItems = new ArrayList<>();
        FoodProperties bestHungerItem = null, bestSaturationItem = null;
        // Finds the largest nutrition and saturation among food that isn't a bucket. Because the
        // comparison is strict, the first of several equal values is kept.
        if(Config.showBetterSaturation || Config.showBetterHunger){
            for(ItemStack i : player.getInventory()){
                if(i.get(DataComponents.FOOD) != null && !i.getItem().toString().toLowerCase().contains("bucket")){
                    FoodProperties f = i.get(DataComponents.FOOD);
                    if(bestHungerItem == null || bestHungerItem.nutrition() < f.nutrition()) bestHungerItem = f;
                    if(bestSaturationItem == null || bestSaturationItem.saturation() < f.saturation()) bestSaturationItem = f;
                }
            }
        }

        ArrayList<ItemStack> invItems = Utils.getFullPlayerInventory();
        HashMap<ItemStack, HighlightData> toHighlight = new HashMap<>();
        ArrayList<String> foundItemCategories = new ArrayList<>();
        ArrayList<ItemStack> foundItems = new ArrayList<>();
        // Each stack gets at most one color. The checks run in priority order (best combat, totem,
        // shield, custom, wood, block, food), and each later check runs only while color is still
        // -1. A stack is still added to its category list when that category's highlight is off,
        // because those adds sit outside the enable checks.
        for(ItemStack i : invItems){
            int color = -1;
            boolean hotbar = false;
            boolean bestHunger = false;
            boolean bestSaturation = false;
            if(Utils.isComparable(i)){
                // Boolean.TRUE.equals treats a null result as not best.
                if(Boolean.TRUE.equals(Utils.isBestItem(invItems, i, true))){
                    // Keeps one best item per category: a stack is skipped when its category
                    // already has a best stack and this stack isn't one recorded in foundItems.
                    boolean abort = foundItemCategories.contains(Utils.getItemCategory(i)) && !foundItems.contains(i);
                    if(!abort){
                        if(Config.enableInventoryHighlightsForCombat){
                            // The "0x30" prefix is the alpha byte. For example, "#FF0000" becomes
                            // "0x30FF0000", which decodes to 822018048 and fits in an int because
                            // 0x30 is below 0x80.
                            color = Integer.decode("0x30" + Config.bestItemColor.replace("#",""));
                            if(Config.highlightHotbarCombat){
                                hotbar = true;
                            }
                        }
                        foundItemCategories.add(Utils.getItemCategory(i)); foundItems.add(i);
                        bestItems.add(new HighlightData(i, -1, false, bestHunger, bestSaturation));
                    }
                }
            }
            if(color == -1 && i.getItem().equals(Items.TOTEM_OF_UNDYING)){
                if(Config.enableInventoryHighlightsForTotems){
                    color = Integer.decode("0x30" + Config.totemColor.replace("#",""));
                    if(Config.highlightHotbarTotem){
                        hotbar = true;
                    }
                }
                totemItems.add(new HighlightData(i, -1, false, bestHunger, bestSaturation));
            }
            if(color == -1 && i.getItem().equals(Items.SHIELD)){
                if(Config.enableInventoryHighlightsForShields){
                    color = Integer.decode("0x30" + Config.shieldColor.replace("#",""));
                    if(Config.highlightHotbarShield){
                        hotbar = true;
                    }
                }
                shieldItems.add(new HighlightData(i, -1, false, bestHunger, bestSaturation));
            }
            if(color == -1){
                // The loop does not break, so when several custom entries match, the last one with
                // invHighlight sets the color. The same stack can also be added to customItems
                // more than once.
                for (CustomItem d : LootMateCommand.currentItems) {
                    if(Utils.isRelevantCustomItem(i, d)){
                        if(Config.enableInventoryHighlightsForCustom){
                            String colorS = Config.customItemColor;
                            // "#-1" marks an entry without its own color, which falls back to
                            // Config.customItemColor.
                            if(!d.hexColor.equals("#-1")) colorS = d.hexColor;
                            if(d.invHighlight){
                                color = Integer.decode("0x30" + colorS.replace("#",""));
                                if(Config.highlightHotbarCustom){
                                    hotbar = true;
                                }
                            }
                        }
                        if(d.hotbarMsg) customItems.add(new HighlightData(i, -1, false, bestHunger, bestSaturation));
                    }
                }
            }
            // Wood is recognised by name: "log", or "wood" without "wooden". This leaves out
            // wooden tools. Wood goes into no category list.
            if(Config.highlightWoodInInventory && color == -1 && (i.getItem().toString().contains("log") || (i.getItem().toString().contains("wood") && !i.getItem().toString().contains("wooden")))){
                color = Integer.decode("0x30" + Config.woodItemColor.replace("#",""));
                if(Config.highlightWoodInHotbar){hotbar = true;}
            }
            if(color == -1 && i.getItem() instanceof BlockItem b && b.getBlock().defaultBlockState().isRedstoneConductor(player.level(), new BlockPos(3,3,3))){
                if(Config.highlightBlocksInInventory){
                    color = Integer.decode("0x30" + Config.blockItemColor.replace("#",""));
                    if(Config.highlightBlocksInHotbar){hotbar = true;}
                }
                blockItems.add(new HighlightData(i, -1, false, bestHunger, bestSaturation));
            }
            if(color == -1 && i.get(DataComponents.FOOD) != null && !i.getItem().toString().toLowerCase().contains("bucket")){
                if(Config.highlightFoodInInventory){
                    color = Integer.decode("0x30" + Config.foodItemColor.replace("#",""));
                    if(Config.highlightFoodInHotbar){hotbar = true;}
                }
                // The check compares by reference against the properties chosen above, so it flags
                // the stacks that return that same object.
                if(bestHungerItem != null && bestHungerItem == i.get(DataComponents.FOOD)){
                    bestHunger = true;
                }
                if(bestSaturationItem != null && bestSaturationItem == i.get(DataComponents.FOOD)){
                    bestSaturation = true;
                }
                foodItems.add(new HighlightData(i, -1, false, bestHunger, bestSaturation));
            }
            // Only colored stacks are published. Each is keyed by its ItemStack.
            if(color != -1){
                toHighlight.put(i, new HighlightData(i, color, hotbar, bestHunger, bestSaturation));
            }
        }
        synchronized (LootMateClient.toHighlightLock) {
            LootMateClient.toHighlight = toHighlight;
        }
    }

    public void prepareBeams() {
        Player player = Minecraft.getInstance().player;
        ClientLevel world = Minecraft.getInstance().level;
        ArrayList<BeamData> beams = new ArrayList<>();
        Color color;
        float rBest=0,gBest=0,bBest=0,rTotem=0,gTotem=0,bTotem=0,rShield=0,gShield=0,bShield=0,rBetter=0,gBetter=0,bBetter=0,rWood=0,gWood=0,bWood=0,rBlock=0,gBlock=0,bBlock=0,rFood=0,gFood=0,bFood=0;
        // The best color is also needed when only better beams are on, because a best match then
        // falls back to the better height and keeps the best color.
        if(Config.beamHeightBest != 0 || Config.beamHeightBetter != 0){
            color = Color.decode(Config.bestItemColor);
            // Channels are scaled to 0 to 1. For example, "#FF8000" gives 1.0, about 0.502, and
            // 0.0.
            rBest = color.getRed()/255.0f; gBest = color.getGreen()/255.0f; bBest = color.getBlue()/255.0f;
        }
        if(Config.beamHeightBetter != 0){
            color = Color.decode(Config.betterItemBeamColor);
            rBetter = color.getRed()/255.0f; gBetter = color.getGreen()/255.0f; bBetter = color.getBlue()/255.0f;
        }
        if(Config.beamHeightWood != 0){
            color = Color.decode(Config.woodItemColor);
            rWood = color.getRed()/255.0f; gWood = color.getGreen()/255.0f; bWood = color.getBlue()/255.0f;
        }
        if(Config.beamHeightBlocks != 0){
            color = Color.decode(Config.blockItemColor);
            rBlock = color.getRed()/255.0f; gBlock = color.getGreen()/255.0f; bBlock = color.getBlue()/255.0f;
        }
        if(Config.beamHeightFood != 0){
            color = Color.decode(Config.foodItemColor);
            rFood = color.getRed()/255.0f; gFood = color.getGreen()/255.0f; bFood = color.getBlue()/255.0f;
        }
        if(Config.beamHeightTotem != 0){
            color = Color.decode(Config.totemColor);
            rTotem = color.getRed()/255.0f; gTotem = color.getGreen()/255.0f; bTotem = color.getBlue()/255.0f;
        }
        if(Config.beamHeightShield != 0){
            color = Color.decode(Config.shieldColor);
            rShield = color.getRed()/255.0f; gShield = color.getGreen()/255.0f; bShield = color.getBlue()/255.0f;
        }
        worldEntities = new ArrayList<>();
        worldAndPlayerStacks = new ArrayList<>();
        for(Entity en : world.entitiesForRendering()){
            worldEntities.add(en);
            if(en instanceof ItemEntity itemEntity) {
                worldAndPlayerStacks.add(itemEntity.getItem());
            }
        }
        // Adding the carried items means "best in world" compares dropped stacks against what the
        // player holds as well.
        worldAndPlayerStacks.addAll(player.getInventory().getNonEquipmentItems());

        for(Entity en : worldEntities){
            if(en instanceof ItemEntity itemEntity) {
                // r stays -1 as the "no beam yet" marker. Real channels lie between 0 and 1, so it
                // can't clash. Each later category runs only while r is -1.
                float r = -1, g = -1, b = -1;
                int height = -1; ItemStack i = itemEntity.getItem();

                if((Config.beamHeightBetter != 0 || Config.beamHeightBest != 0) && Utils.isComparable(i)){
                    for(ItemStack playerItem : Utils.getFullPlayerInventory()){
                        if(!Utils.isComparable(playerItem)) continue;
                        // When the player already carries an identical stack, any combat color
                        // chosen earlier is cleared and the scan stops, so duplicates of held
                        // items get no combat beam.
                        if(ItemStack.matches(playerItem, i)){
                            r = -1; break;
                        }
                        if(Config.beamHeightBetter != 0){
                            if(Boolean.TRUE.equals(Utils.isBestItem(Utils.getFullPlayerInventory(), i, false)) && (Utils.getBetterItem(playerItem, i) == null || Objects.equals(Utils.getBetterItem(playerItem, i), i))){
                                r = rBetter;
                                g = gBetter;
                                b = bBetter;
                                height = Config.beamHeightBetter;
                            }
                        }
                        if(Config.beamHeightBest != 0 || Config.beamHeightBetter != 0){
                            // This check runs after the better check in the same iteration, so a
                            // best match overrides a better one.
                            if(Boolean.TRUE.equals(Utils.isBestItem(Utils.getFullPlayerInventory(), i, false)) && Boolean.TRUE.equals(Utils.isBestItem(worldAndPlayerStacks, i, true))){
                                r = rBest;
                                g = gBest;
                                b = bBest;
                                height = Config.beamHeightBest;
                                // A best height of 0 means only better beams are enabled, so the
                                // better height is used instead.
                                if(height == 0){
                                    height = Config.beamHeightBetter;
                                }
                            }
                        }
                    }
                }
                // No break, so the last matching custom entry with beams enabled decides the color
                // and height.
                if(r == -1 && Config.beamHeightCustom != 0){
                    for(CustomItem customItem : LootMateCommand.currentItems){
                        if(!customItem.beam || !Utils.isRelevantCustomItem(i, customItem)) continue;
                        String colorS = Config.customItemColor;
                        if(!customItem.hexColor.equals("#-1")) colorS = customItem.hexColor;
                        color = Color.decode(colorS);
                        r = color.getRed()/255.0f; g = color.getGreen()/255.0f; b = color.getBlue()/255.0f;
                        height = Config.beamHeightCustom;
                    }
                }
                if(r == -1 && Config.beamHeightTotem != 0 && i.getItem().equals(Items.TOTEM_OF_UNDYING)){
                    r = rTotem; g = gTotem; b = bTotem;
                    height = Config.beamHeightTotem;
                }
                // Relies on shieldItems from the inventory pass: a shield beam appears only when
                // the player carries no shield.
                if(r == -1 && Config.beamHeightShield != 0 && i.getItem().equals(Items.SHIELD) && shieldItems.isEmpty()){
                    r = rShield; g = gShield; b = bShield;
                    height = Config.beamHeightShield;
                }
                // The totals are recomputed for every dropped item, with the same result each
                // time. Unlike the best-hunger search, food here includes buckets.
                int inventoryNutrition = 0, inventoryBlocks = 0, inventoryWood = 0;
                if(Config.beamHeightFood != 0 || Config.beamHeightWood != 0 || Config.beamHeightBlocks != 0){
                    for(ItemStack playerItem : player.getInventory()){
                        FoodProperties food = playerItem.get(DataComponents.FOOD);
                        if(food != null){
                            inventoryNutrition += food.nutrition() * playerItem.getCount();
                        }
                        if(playerItem.getItem() instanceof BlockItem bI && bI.getBlock().defaultBlockState().isRedstoneConductor(player.level(), new BlockPos(3,3,3))) inventoryBlocks += playerItem.getCount();
                        if(playerItem.getItem().toString().contains("planks")) inventoryWood += playerItem.getCount();
                        // a log or wood block counts as four planks
                        if(playerItem.getItem().toString().contains("log") || (playerItem.getItem().toString().contains("wood") && !playerItem.getItem().toString().contains("wooden"))){
                            inventoryWood += playerItem.getCount() * 4;
                        }
                    }
                }
                // Example: with nutritionCount 20 and a carried nutrition of 15, a dropped food
                // item that isn't a bucket gets a beam.
                if(r == -1 && Config.beamHeightFood != 0 && inventoryNutrition < Config.nutritionCount && i.get(DataComponents.FOOD) != null && !i.getItem().toString().toLowerCase().contains("bucket")){
                    r = rFood; g = gFood; b = bFood;
                    height = Config.beamHeightFood;
                }
                // Example: with woodCount 16, three carried logs count as 12 planks, which is
                // below 16, so a dropped log still gets a beam.
                if(r == -1 && Config.beamHeightWood != 0 && inventoryWood < Config.woodCount && (i.getItem().toString().contains("log") || (i.getItem().toString().contains("wood") && !i.getItem().toString().contains("wooden")))){
                    r = rWood; g = gWood; b = bWood;
                    height = Config.beamHeightWood;
                }
                if(r == -1 && Config.beamHeightBlocks != 0 && inventoryBlocks < Config.blockCount && i.getItem() instanceof BlockItem bI && bI.getBlock().defaultBlockState().isRedstoneConductor(player.level(), new BlockPos(3,3,3))){
                    r = rBlock; g = gBlock; b = bBlock;
                    height = Config.beamHeightBlocks;
                }
                // A beam is stored only when some category picked a color. Its height is that
                // category's configured height.
                if(r != -1){ beams.add(new BeamData(itemEntity,r,g,b,height)); }
            }
        }
        synchronized (LootMateClient.beamDataLock) {
            LootMateClient.beamData = beams;
        }
    }
}
