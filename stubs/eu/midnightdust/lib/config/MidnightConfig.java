/*
 * Stand-in for MidnightLib's config (not served): the static @Entry fields of a config class,
 * read from and written to <config dir>/<modid>.json. getScreen gives a screen that carries the
 * config instance; the entries sit in the private map "entries", keyed "modid:fieldName".
 */
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

public abstract class MidnightConfig {
    private static final LinkedHashMap<String, EntryInfo> entries = new LinkedHashMap<>();
    private static final Map<String, Class<? extends MidnightConfig>> configClasses = new HashMap<>();
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        String category() default "default";
        String name() default "";
        double min() default Double.MIN_NORMAL;
        double max() default Double.MAX_VALUE;
        boolean isColor() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Comment {
        String category() default "default";
        boolean centered() default false;
    }

    public static void init(String modid, Class<? extends MidnightConfig> config) {
        configClasses.put(modid, config);
        for (Field field : config.getFields()) {
            if (field.isAnnotationPresent(Entry.class)) entries.put(modid + ":" + field.getName(), new EntryInfo(field));
        }
        try {
            Path file = file(modid);
            if (!Files.exists(file)) {
                write(modid);
                return;
            }
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            for (Map.Entry<String, EntryInfo> entry : entries.entrySet()) {
                Field field = entry.getValue().field;
                if (entry.getKey().startsWith(modid + ":") && json.has(field.getName())) {
                    field.set(null, gson.fromJson(json.get(field.getName()), field.getGenericType()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(String modid) {
        try {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, EntryInfo> entry : entries.entrySet()) {
                Field field = entry.getValue().field;
                if (entry.getKey().startsWith(modid + ":")) json.add(field.getName(), gson.toJsonTree(field.get(null)));
            }
            Files.createDirectories(file(modid).getParent());
            Files.writeString(file(modid), gson.toJson(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MidnightConfigScreen getScreen(Screen parent, String modid) {
        try {
            return new MidnightConfigScreen(configClasses.get(modid).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Path file(String modid) {
        return FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
    }

    public static class MidnightConfigScreen extends Screen {
        public final MidnightConfig instance;

        MidnightConfigScreen(MidnightConfig instance) {
            this.instance = instance;
        }
    }
}
