/*
 * Registers a client-side "/LootMate" command tree and holds the state behind it: the active
 * custom set's name, that set's items, and the folders where saved sets live. register() first
 * creates the folders and restores the active set from data.txt. It then hooks a callback that
 * builds the command tree whenever client commands are registered. Custom sets are JSON arrays of
 * CustomItem: "add" builds one from the inventory, "load" turns it back into named item stacks,
 * and "activate" reads it into currentItems. Config sets are copies of lootmate.json that are
 * swapped in and reloaded. Each set is stored as "<name>.json", the layout that listFiles, delFile
 * and suggest all share.
 */
package de.tortebex.lootmate.client.commands;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import de.tortebex.lootmate.client.objects.CustomItem;
import de.tortebex.lootmate.client.util.Utils;
import de.tortebex.lootmate.config.Config;

import eu.midnightdust.lib.config.MidnightConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LootMateCommand {

    /**
     * Pretty printing makes the set files written by "add" indented JSON. The same instance reads
     * them back in register, "activate" and "load".
     */
    public static Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * "None" marks that no set is active. It is also the value written to data.txt and the value
     * compared against in register and "del".
     */
    public static String activeSet = "None";
    /**
     * Holds the active set's items. It is never changed in place; register, "activate", "add" and
     * deleting the active set each assign a new list.
     */
    public static ArrayList<CustomItem> currentItems = new ArrayList<>();
    public static Path customSetsPath = FabricLoader.getInstance().getConfigDir().resolve("LootMate").resolve("customSets");
    /**
     * Holds only the active set's name, as plain text. It is rewritten whenever the name changes,
     * so register can restore it on the next start.
     */
    public static Path currentSetNamePath = FabricLoader.getInstance().getConfigDir().resolve("LootMate").resolve("data.txt");
    /**
     * Two-step guard for "load", shared across all set names. For example, "load a" warns and sets
     * this to true, then "load b" with an existing b clears the inventory at once.
     */
    public static boolean emptyConfirmed = false;
    public static Path configSetsPath = FabricLoader.getInstance().getConfigDir().resolve("LootMate").resolve("configSets");
    /**
     * The live config file, which lies outside the LootMate folder. Config sets are copied from it
     * and onto it.
     */
    public static Path configPath = FabricLoader.getInstance().getConfigDir().resolve("lootmate.json");

    /**
     * Creates the LootMate folders and restores the last active set before the commands are
     * registered. A new data.txt holds "None". Any IOException is printed and leaves no set active.
     */
    public static void register() {

        try {
            Files.createDirectories(customSetsPath);
            Files.createDirectories(configSetsPath);
            if (!Files.exists(currentSetNamePath)) Files.writeString(currentSetNamePath, "None");
            // The whole file content is taken as the name, with nothing trimmed, so it must match
            // the set's file name exactly.
            activeSet = Files.readString(currentSetNamePath);
            // The set file must exist here. Otherwise the read throws, currentItems stays empty
            // and activeSet goes back to "None".
            if (!activeSet.equals("None")) currentItems = gson.fromJson(Files.readString(customSetsPath.resolve(activeSet+".json")), new TypeToken<ArrayList<CustomItem>>(){}.getType());
        } catch (IOException e) {
            activeSet = "None";
            e.printStackTrace();
        }


        // The tree is built inside this callback, so it is rebuilt each time the client registers
        // commands. The folder and file setup above runs only once per call to register.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // With no subcommand, the root shows the same help text as "help".
            LiteralArgumentBuilder<FabricClientCommandSource> root = ClientCommands.literal("LootMate")
                    .executes(LootMateCommand::displayCommandHelp);

            root.then(ClientCommands.literal("help")
                    .executes(LootMateCommand::displayCommandHelp));

            root.then(ClientCommands.literal("toggle")
                    .executes(ctx -> {
                        // The in-memory field and the value passed to Utils.updateConfigValue are
                        // changed together, so they stay in step. The message reports the new
                        // state.
                        if (Config.isEnabled) {
                            Config.isEnabled = false;
                            Utils.updateConfigValue("isEnabled", false);
                            Utils.sendMessage("§cDeactivated §3LootMate");
                        } else {
                            Config.isEnabled = true;
                            Utils.updateConfigValue("isEnabled", true);
                            Utils.sendMessage("§2Activated §3LootMate");
                        }
                        return 1;
                    }));

            root.then(ClientCommands.literal("oldPvP")
                    .executes(ctx -> {
                        // "oldPvP" and "newPvP" assign a fixed value rather than toggling, so
                        // repeating either one leaves the same state.
                        Config.newPvP = false;
                        Utils.updateConfigValue("newPvP", false);
                        Utils.sendMessage("§3 Calculations are now based on the old PvP-System (1.8 and below).");
                        return 1;
                    }));

            root.then(ClientCommands.literal("newPvP")
                    .executes(ctx -> {
                        Config.newPvP = true;
                        Utils.updateConfigValue("newPvP", true);
                        Utils.sendMessage("§3 Calculations are now based on the new PvP-System (1.9+).");
                        return 1;
                    }));

            // The "customsets" subtree gets all of its children first and is attached to root
            // afterwards.
            LiteralArgumentBuilder<FabricClientCommandSource> customSets = ClientCommands.literal("customsets");

            customSets.then(ClientCommands.literal("list")
                    .executes(ctx -> {
                        listFiles(customSetsPath);
                        return 1;
            }));

            customSets.then(ClientCommands.literal("active")
                    .executes(ctx -> {
                        Utils.sendMessage("§3 Currently active set: "+activeSet);
                        return 1;
            }));

            customSets.then(ClientCommands.literal("activate")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(customSetsPath, suggestionsBuilder))
                            .executes(ctx -> {
                                // StringArgumentType.word() accepts one unquoted word, so a name
                                // cannot contain spaces. ".json" is appended to form the file
                                // name.
                                Path file = customSetsPath.resolve(StringArgumentType.getString(ctx, "name")+".json");
                                if (!Files.exists(file)) {
                                    Utils.sendMessage("§cNo set with the given name was found");
                                    return 0;
                                }
                                // activeSet is assigned before the file is read. If the read below
                                // throws, activeSet, and data.txt if its write succeeded, name the
                                // new set while currentItems still holds the previous set's items.
                                activeSet = StringArgumentType.getString(ctx,"name");
                                try {
                                    // data.txt is written first, so that the next register call
                                    // restores this set.
                                    Files.writeString(currentSetNamePath, activeSet);
                                    currentItems = gson.fromJson(Files.readString(customSetsPath.resolve(activeSet+".json")), new TypeToken<ArrayList<CustomItem>>(){}.getType());
                                    Utils.sendMessage("§3The active set was successfully changed to "+activeSet);
                                    return 1;
                                } catch (IOException e) {
                                    Utils.sendMessage("§c"+e);
                                    return 0;
                                }
                            })));

            customSets.then(ClientCommands.literal("load")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(customSetsPath, suggestionsBuilder))
                            .executes(ctx -> {

                                // The command runs on the client, so the player here is the local
                                // one.
                                Player p = Minecraft.getInstance().player;
                                Path file = customSetsPath.resolve(StringArgumentType.getString(ctx, "name")+".json");

                                if (!Files.exists(file)) {
                                    Utils.sendMessage("§cA set with this name does not exist.");
                                    // Resetting here means a later load of an existing set starts
                                    // again with the warning.
                                    emptyConfirmed = false;
                                    return 0;
                                }

                                // The inventory is only cleared once the command has been entered a second time
                                if (!emptyConfirmed) {
                                    Utils.sendMessage("§cWarning! This will remove all your current items. To continue, enter the command again.");
                                    emptyConfirmed = true;
                                    // The first call counts as a success even though nothing has
                                    // changed yet.
                                    return 1;
                                }

                                try {
                                    ArrayList<CustomItem> requestedItems = gson.fromJson(Files.readString(file), new TypeToken<ArrayList<CustomItem>>(){}.getType());
                                    // The clear happens once the set file is read. A read failure
                                    // leaves the inventory as it was, with emptyConfirmed still
                                    // true.
                                    p.getInventory().getNonEquipmentItems().clear();
                                    // Each CustomItem becomes a stack of one item. The saved count
                                    // goes only into the name text, not into the stack size.
                                    for (CustomItem customItem : requestedItems) {
                                        ItemStack i = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(customItem.itemID)));

                                        // The name encodes the settings as space-separated fields:
                                        // id, count, colour, then flags. For example, a diamond
                                        // with count 5, colour #00FF00 and beam false becomes
                                        // "minecraft:diamond 5 #00FF00 noBeam". "add" parses this
                                        // same text back.
                                        String customName = BuiltInRegistries.ITEM.getKey(i.getItem())+" "+customItem.count+" "+customItem.hexColor;
                                        if (!customItem.beam) customName = customName + " noBeam";
                                        if (!customItem.invHighlight) customName = customName + " noInv";
                                        if (!customItem.hotbarMsg) customName = customName + " noHotbarMsg";
                                        i.set(DataComponents.CUSTOM_NAME, Component.literal(customName));
                                        // Stacks are added after the clear, in the order the set
                                        // file lists them.
                                        p.getInventory().add(i);
                                    }
                                    Utils.sendMessage("§3The set "+StringArgumentType.getString(ctx, "name")+" was successfully loaded.");
                                } catch (IOException e) {
                                    Utils.sendMessage("§c" + e);
                                    return 0;
                                }
                                // Reset only after a successful load, so the next load asks for
                                // confirmation again.
                                emptyConfirmed = false;
                                return 1;
                            })));

            customSets.then(ClientCommands.literal("add")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(customSetsPath, suggestionsBuilder))
                            .executes(ctx -> {

                                Player p = Minecraft.getInstance().player;
                                Path file = customSetsPath.resolve(StringArgumentType.getString(ctx, "name")+".json");

                                // Existing sets are never overwritten; the old one must be deleted
                                // with "del" first.
                                if (Files.exists(file)) {
                                    Utils.sendMessage("§cThis name is already taken.");
                                    return 0;
                                }

                                ArrayList<CustomItem> newItems = new ArrayList<>();

                                // Only non-equipment slots are read, so equipment such as armour
                                // is not saved. Empty slots hold AIR and are skipped.
                                for (ItemStack i: p.getInventory().getNonEquipmentItems()) {
                                    if (i.getItem().equals(Items.AIR)) continue;

                                    // These defaults apply to any field the name lacks. An unnamed
                                    // stack is saved with count -1, all three flags true and
                                    // colour "#-1".
                                    int count = -1;
                                    boolean beam = true;
                                    boolean hotbarMsg = true;
                                    boolean invHighlight = true;
                                    String hexColor = "#-1";

                                    String customName = "";
                                    // An unnamed stack yields the empty string, so every check
                                    // below falls back to its default.
                                    if (i.getCustomName() != null) customName = i.getCustomName().toString();

                                    if (customName.contains("noBeam")) beam = false;
                                    // "noHot" matches the "noHotbarMsg" flag that "load" writes.
                                    if (customName.contains("noHot")) hotbarMsg = false;
                                    if (customName.contains("noInv")) invHighlight = false;
                                    // A count field of -1 keeps count at -1 (the colour "#-1" is not
                                    // one). Otherwise the first digit run found is used, which can
                                    // come from the item id rather than the count field.
                                    if (!customName.contains(" -1 ") && extractCount(customName) != null) count = extractCount(customName);
                                    // The colour is '#' and its hex digits; "#-1" has none and
                                    // stays the default.
                                    if (extractHexColor(customName) != null) hexColor = extractHexColor(customName);

                                    // The id comes from the registry key, for example
                                    // "minecraft:diamond", which is the form Identifier.parse
                                    // reads back in "load".
                                    newItems.add(new CustomItem(
                                            BuiltInRegistries.ITEM.getKey(i.getItem()).toString(),
                                            count,
                                            beam,
                                            hotbarMsg,
                                            invHighlight,
                                            hexColor
                                    ));
                                }

                                // An inventory with no items still produces a valid set, the JSON
                                // "[]".
                                String json = gson.toJson(newItems);
                                try {
                                    // The set file is written before data.txt. If the second write
                                    // fails, the new file remains and activeSet already holds the
                                    // new name, but currentItems is not replaced.
                                    Files.writeString(file, json);
                                    activeSet = StringArgumentType.getString(ctx, "name");
                                    Files.writeString(currentSetNamePath, activeSet);
                                } catch (IOException e) {
                                    Utils.sendMessage("§c"+e);
                                    return 0;
                                }
                                Utils.sendMessage("§3The preset "+StringArgumentType.getString(ctx, "name")+" was created and is now activated.");
                                // The list built above is reused directly, without reading the
                                // file back.
                                currentItems = newItems;
                                return 1;
                            })));

            customSets.then(ClientCommands.literal("del")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(customSetsPath, suggestionsBuilder))
                            .executes(ctx -> {
                                // delFile sends its own messages. Only the successful deletion of
                                // the active set resets the active state.
                                if (delFile(customSetsPath, StringArgumentType.getString(ctx, "name")+".json")) {
                                    if (activeSet.equals(StringArgumentType.getString(ctx, "name"))) {
                                        activeSet = "None";
                                        try {
                                            // If this write fails, data.txt still names the
                                            // deleted set. On the next start, register then fails
                                            // to read that set and falls back to "None".
                                            Files.writeString(currentSetNamePath, activeSet);
                                        } catch (IOException e2) {
                                            e2.printStackTrace();
                                        }
                                        currentItems = new ArrayList<>();
                                    }
                                }
                                // Returns 1 even when nothing was deleted.
                                return 1;
                            })));

            // Attached only after all customsets children have been added.
            root.then(customSets);

            LiteralArgumentBuilder<FabricClientCommandSource> configSets = ClientCommands.literal("configsets");

            configSets.then(ClientCommands.literal("list")
                    .executes(ctx -> {
                        listFiles(configSetsPath);
                        return 1;
                    }));

            configSets.then(ClientCommands.literal("add")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(configSetsPath, suggestionsBuilder))
                            .executes(ctx -> {
                                Path file = configSetsPath.resolve(StringArgumentType.getString(ctx, "name")+".json");

                                if (Files.exists(file)) {
                                    Utils.sendMessage("§cThis name is already taken.");
                                    return 0;
                                }

                                try {
                                    // Copies the file as it is on disk at this moment. The
                                    // existence check above means nothing is replaced here.
                                    Files.copy(configPath, file, StandardCopyOption.REPLACE_EXISTING);
                                    Utils.sendMessage("§3The preset "+StringArgumentType.getString(ctx, "name")+" was created");
                                    return 1;
                                } catch (IOException e) {
                                    Utils.sendMessage("§c"+e);
                                    return 0;
                                }
                    })));

            configSets.then(ClientCommands.literal("del")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(configSetsPath, suggestionsBuilder))
                            .executes(ctx -> {
                    // The result is ignored because config sets have no active marker to reset.
                    delFile(configSetsPath, StringArgumentType.getString(ctx, "name")+".json");
                    return 1;
                            })));

            configSets.then(ClientCommands.literal("activate")
                    .then(ClientCommands.argument("name", StringArgumentType.word())
                            .suggests((commandContext, suggestionsBuilder) -> suggest(configSetsPath, suggestionsBuilder))
                            .executes(ctx -> {
                                Path file = configSetsPath.resolve(StringArgumentType.getString(ctx, "name")+".json");

                                if (!Files.exists(file)) {
                                    Utils.sendMessage("§cThis name does not exist.");
                                    return 0;
                                }

                                try {
                                    // The chosen set overwrites lootmate.json. MidnightConfig.init
                                    // then loads Config's fields again from the file that was just
                                    // copied.
                                    Files.copy(file, configPath, StandardCopyOption.REPLACE_EXISTING);
                                    MidnightConfig.init("lootmate", Config.class);
                                    Utils.sendMessage("§3The active set was successfully changed to "+StringArgumentType.getString(ctx, "name"));
                                    return 1;
                                } catch (IOException e) {
                                    Utils.sendMessage("§c"+e);
                                    return 0;
                                }
                    })));

            root.then(configSets);

            // The root is registered only after every subtree has been attached to it.
            dispatcher.register(root);
        });
    }

    /**
     * Used by both the bare root command and "help", and always returns 1.
     */
    static int displayCommandHelp(CommandContext ctx) {
        Utils.sendMessage("§6/LootMate help§7 - §3Displays this dialog.");
        Utils.sendMessage("§6/LootMate toggle§7 - §3(De)activate LootMate.");
        Utils.sendMessage("§6/LootMate oldPvP§7 - §3Base calculations on the old PvP-System (1.8 and below)");
        Utils.sendMessage("§6/LootMate newPvP§7 - §3Base calculations on the new PvP-System (1.9 and above)");
        Utils.sendMessage("§6/LootMate customsets list§7 - §3Lists all custom sets.");
        Utils.sendMessage("§6/LootMate customsets active§7 - §3Shows the active custom set.");
        Utils.sendMessage("§6/LootMate customsets activate {name}§7 - §3Activates the set with the specified name.");
        Utils.sendMessage("§6/LootMate customsets load {name}§7 - §3Clears your current inventory and loads the set with the specified name.");
        Utils.sendMessage("§6/LootMate customsets add {name}§7 - §3Saves your current inventory as custom set with the specified name.");
        Utils.sendMessage("§6/LootMate customsets del {name}§7 - §3Deletes the custom set with the specified name.");
        Utils.sendMessage("§6/LootMate configsets list§7 - §3Lists all config sets.");
        Utils.sendMessage("§6/LootMate configsets add {name}§7 - §3Saves your current config as a config set.");
        Utils.sendMessage("§6/LootMate configsets del {name}§7 - §3Deletes the config set with the specified name.");
        Utils.sendMessage("§6/LootMate configsets activate {name}§7 - §3Activates the config set with the specified name.");
        return 1;
    }

    /**
     * Returns the first run of digits anywhere in the text; the surrounding whitespace is optional
     * and not captured. For example, "minecraft:diamond 12 #FF00AA" gives 12. Text with no digit
     * gives null, and a run too large for an int makes Integer.parseInt throw.
     */
    public static Integer extractCount(String str) {
        Pattern pattern = Pattern.compile("\\s*(\\d+)\\s*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        } else {
            return null;
        }
    }

    /**
     * Returns the first '#' followed by hex digits, for example "#FF00AA" from "x 3 #FF00AA".
     * Returns null when no such run exists.
     */
    public static String extractHexColor(String str) {
        Pattern pattern = Pattern.compile("#\\p{XDigit}+");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    /**
     * Lists every entry in the folder with ".json" removed.
     */
    static void listFiles(Path path) {
        // The header is sent even when the folder listing then fails.
        Utils.sendMessage("§l All sets:");
        try (Stream<Path> files = Files.list(path)) {
            for (Path file : files.toList()) {
                String name = file.getFileName().toString();

                // Removes every ".json" in the name, not only the suffix. Files of other types are
                // listed too.
                name = name.replace(".json", "");
                Utils.sendMessage("§3" + name);
            }
        } catch (IOException e) {
            Utils.sendMessage("§c"+e);
        }
    }

    /**
     * Resolves the name, which already includes ".json", inside the folder, so messages show it
     * with the extension, for example "a.json". Returns true only when the file was actually
     * deleted.
     */
    static boolean delFile(Path path, String name) {
        Path file = path.resolve(name);

        if (!Files.exists(file)) {
            Utils.sendMessage("§cA set with this name does not exist.");
            return false;
        }
        try {
            Files.delete(file);
            Utils.sendMessage("§3The set "+name+" was successfully deleted.");
            return true;
        } catch (IOException e) {
            Utils.sendMessage("§c"+e);
            return false;
        }
    }

    /**
     * Suggests file names that start with the typed text, regardless of case. Each name is
     * proposed as the file spells it.
     */
    public static CompletableFuture<Suggestions> suggest(Path path, SuggestionsBuilder builder) {
        // Any exception is only printed. The builder is still returned, so names suggested before
        // the failure are still offered.
        try (Stream<Path> files = Files.list(path)) {
            for (Path file : files.toList()) {
                String name = file.getFileName().toString();
                name = name.replace(".json", "");
                // getRemaining() is the text typed so far for this argument; an empty input
                // matches every file.
                if (name.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.buildFuture();
    }
}
