package de.tortebex.lootmate.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.tortebex.lootmate.client.commands.LootMateCommand;
import de.tortebex.lootmate.client.events.EditTooltips;
import de.tortebex.lootmate.client.events.RenderBeam;
import de.tortebex.lootmate.client.objects.BeamData;
import de.tortebex.lootmate.client.objects.HighlightData;
import de.tortebex.lootmate.client.runnables.Worker;
import de.tortebex.lootmate.config.Config;

import eu.midnightdust.lib.config.MidnightConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.world.item.ItemStack;

/**
 * Client entry point. It loads the config and registers the command, the background worker, the
 * tooltip hook and the beam renderer.
 */
public class LootMateClient implements ClientModInitializer {

	public static ArrayList<String> foundItemCategories = new ArrayList<>();
	public static ArrayList<ItemStack> foundItems = new ArrayList<>();

	/**
	 * toHighlight is paired with toHighlightLock as its lock object.
	 */
	public static HashMap<ItemStack, HighlightData> toHighlight = new HashMap<>();
	public static final Object toHighlightLock = new Object();

	/**
	 * beamData is read on the render thread. Access it only while holding beamDataLock.
	 */
	public static ArrayList<BeamData> beamData = new ArrayList<>();
	public static final Object beamDataLock = new Object();

	public static ArrayList<String> forbiddenServers = new ArrayList<>();
	public static boolean forceDisable = false;
	public static long lastChecked = 0;
	public static boolean ini = false;

	@Override
	public void onInitializeClient() {
		MidnightConfig.init("lootmate", Config.class);

		LootMateCommand.register();

		// A single background thread runs Worker every 50 ms, starting at once. This is off the
		// render thread, hence the lock objects.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new Worker(), 0, 50, TimeUnit.MILLISECONDS);

		ItemTooltipCallback.EVENT.register(new EditTooltips());

		LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.register(new RenderBeam());
	}

	/**
	 * Fetches a JSON object with a "servers" array from the address in the system property
	 * lootmate.forbiddenServersUrl (by default the mod's own server) and appends each name to
	 * forbiddenServers. Each call appends again, so repeated calls add duplicate entries. Any
	 * failure only prints the stack trace and keeps what was already added.
	 */
	public static void iniForbiddenServers() {
		try {
			URL url = new URL(System.getProperty("lootmate.forbiddenServersUrl", "https://www.modhost.example/lootmate/api/forbidden"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Connect and read are each capped at 5000 ms so the fetch cannot block indefinitely.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);

			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();

			JsonObject json = JsonParser.parseString(sb.toString()).getAsJsonObject();
			JsonArray array = json.getAsJsonArray("servers");
			for (JsonElement e : array) {
				// Names are stored lowercased, so lookups must lowercase their input too.
				forbiddenServers.add(e.getAsString().toLowerCase());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
