/*
 * Stand-in for Minecraft's client (the game is not rebuilt): one player at 0 64 0 in a small
 * single-player world, driven by lines on standard input (see README, "Host console"). It starts
 * the client entrypoints, fires the command registration once, and prints chat, overlay and what a
 * frame draws.
 */
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;

public class Main {
    private final Minecraft minecraft = new Minecraft();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource source = new FabricClientCommandSource();
    private final Hud hud = new Hud();
    private final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu();

    public static void main(String[] args) throws Exception {
        int dir = Arrays.asList(args).indexOf("--gameDir");
        Main main = new Main();
        FabricLoader.getInstance().startClient(Path.of(dir >= 0 ? args[dir + 1] : ""));
        // The game's Fabric client fires this callback whenever a command tree arrives from a
        // server, so it can run again on each join; here the listeners run once, before any input
        // is read.
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(main.dispatcher, new CommandBuildContext()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                main.handle(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            main.minecraft.runTasks();
        }
        System.exit(0);
    }

    private Main() {
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level, 0, 64, 0);
        minecraft.gameRenderer.mainCamera().setPosition(new Vec3(0, 65.62, 0));
        // The game's player inventory menu has 46 slots (crafting output and grid, armor, main
        // rows, hotbar, offhand) in its own order; here menu slot i is just inventory slot i.
        for (int i = 0; i < 41; i++) inventoryMenu.slots.add(new Slot(minecraft.player.getInventory(), i, 8 + 18 * (i % 9), 84 + 18 * (i / 9)));
        minecraft.player.containerMenu = inventoryMenu;
    }

    private void handle(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        Player player = minecraft.player;
        Inventory inventory = player.getInventory();
        switch (words[0]) {
            case "" -> { }
            case "tab" -> System.out.println("[tab] " + String.join(" ", dispatcher.getCompletionSuggestions(rest.replaceFirst("^/", ""), source).getList()));
            case "slot" -> inventory.setItem(Integer.parseInt(rest.split(" ", 2)[0]), stack(rest.split(" ", 2)[1]));
            case "equip" -> inventory.setItem(EquipmentSlot.valueOf(rest.split(" ", 2)[0].toUpperCase()).index, stack(rest.split(" ", 2)[1]));
            case "drop" -> {
                String[] at = rest.split(" ", 4);
                minecraft.level.addEntity(new ItemEntity(Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]), stack(at[3])));
            }
            case "chest" -> {
                ItemStack[] items = new ItemStack[27];
                Arrays.fill(items, ItemStack.EMPTY);
                String[] stacks = rest.split(",");
                for (int i = 0; i < stacks.length && !rest.isBlank(); i++) items[i] = stack(stacks[i]);
                AbstractContainerMenu menu = new AbstractContainerMenu();
                SimpleContainer chest = new SimpleContainer(items);
                for (int i = 0; i < 27; i++) menu.slots.add(new Slot(chest, i, 8 + 18 * (i % 9), 18 + 18 * (i / 9)));
                // In the game's chest menu, the main rows (inventory 9-35) come before the hotbar
                // (0-8); here the player's slots follow inventory order, so the hotbar comes
                // first.
                for (int i = 0; i < 36; i++) menu.slots.add(new Slot(inventory, i, 8 + 18 * (i % 9), 140 + 18 * (i / 9)));
                open(new ContainerScreen(menu), menu);
            }
            case "inventory" -> open(new InventoryScreen(inventoryMenu), inventoryMenu);
            case "close" -> open(null, inventoryMenu);
            case "server" -> minecraft.setCurrentServer(rest.isEmpty() ? null : new ServerData(rest));
            case "tooltip" -> inventory.getItem(Integer.parseInt(rest)).getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL)
                    .forEach(text -> System.out.println("  " + text.getString()));
            case "frame" -> frame();
            case "wait" -> {
                long end = System.currentTimeMillis() + Long.parseLong(rest);
                while (System.currentTimeMillis() < end) {
                    minecraft.runTasks();
                    Thread.sleep(10);
                }
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown input: " + line);
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    player.sendSystemMessage(Component.literal("§c" + e.getMessage()));
                }
            }
        }
    }

    /** An item id, then an optional count and enchantment=level pairs, e.g. "diamond_sword sharpness=5". */
    private static ItemStack stack(String spec) {
        String[] words = spec.trim().split("\\s+");
        int count = 1;
        for (int i = 1; i < words.length; i++) if (!words[i].contains("=")) count = Integer.parseInt(words[i]);
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[0])), count);
        for (int i = 1; i < words.length; i++) {
            if (words[i].contains("=")) stack.enchant(words[i].split("=")[0], Integer.parseInt(words[i].split("=")[1]));
        }
        return stack;
    }

    private void open(AbstractContainerScreen screen, AbstractContainerMenu menu) {
        minecraft.gui.setScreen(screen);
        minecraft.player.containerMenu = menu;
    }

    private void frame() {
        minecraft.runTasks();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        System.out.println("frame");
        System.out.println(" level");
        LevelRenderContext context = new LevelRenderContext(new PoseStack(), new SubmitNodeCollector(minecraft.gameRenderer.mainCamera().position()));
        LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.listeners().forEach(listener -> listener.afterTranslucentFeatures(context));
        context.submitNodeCollector().render();
        System.out.println(" hotbar");
        hud.extractHotbar(graphics, DeltaTracker.ZERO, minecraft.player);
        if (minecraft.player.overlay() != null) System.out.println(" overlay " + minecraft.player.overlay());
        if (minecraft.gui.screen() instanceof AbstractContainerScreen screen) {
            System.out.println(" screen " + screen.getClass().getSimpleName());
            screen.extractSlots(graphics, 0, 0);
        }
    }
}
