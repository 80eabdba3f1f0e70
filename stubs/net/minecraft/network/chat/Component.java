/*
 * Stand-in for Minecraft's chat text: literal, translatable and empty parts with their siblings and style; toString has the game's shapes (literal{text}, translation{key='...', args=[...]}, empty) (the game is not rebuilt).
 */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final String key;
    private final List<Object> args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = Arrays.asList(args);
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public static Component empty() {
        return literal("");
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * This replaces the style with the one formatting given, whereas the game's withStyle merges
     * it into the existing style, so red then bold keeps both there.
     */
    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /** The text as shown, a translatable part as its key with its arguments. */
    public String getString() {
        String own = key == null ? text : key + (args.isEmpty() ? "" : args.stream()
                .map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).collect(Collectors.joining(", ", "(", ")")));
        return own + siblings.stream().map(Component::getString).collect(Collectors.joining());
    }

    @Override
    public String toString() {
        String contents = key != null ? "translation{key='" + key + "', args=" + args + "}" : text.isEmpty() ? "empty" : "literal{" + text + "}";
        if (style == null && siblings.isEmpty()) return contents;
        List<String> extra = new ArrayList<>();
        if (style != null) extra.add("style=" + style.name().toLowerCase());
        if (!siblings.isEmpty()) extra.add("siblings=" + siblings);
        return contents + extra;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component c && toString().equals(c.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
