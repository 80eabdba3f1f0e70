/*
 * Stand-in for Brigadier (not served): the registered command trees, the parsing of a typed line
 * (literals match exactly, an argument takes one word) and the completions of a partial line.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Unlike Brigadier, which builds the node and returns it as a LiteralCommandNode, this stub
     * returns nothing and keeps the builder itself.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Brigadier lets each argument type read from the input, so a greedy string can take
        // several words; this stub splits on single spaces instead.
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S, ?> node = walk(words, words.length, arguments);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    @SuppressWarnings("unchecked")
    public Suggestions getCompletionSuggestions(String partial, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = partial.split(" ", -1);
        String last = words[words.length - 1];
        List<ArgumentBuilder<S, ?>> children = words.length == 1 ? roots : walk(words, words.length - 1, arguments).getArguments();
        SuggestionsBuilder builder = new SuggestionsBuilder(last);
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().toLowerCase().startsWith(last.toLowerCase())) builder.suggest(literal.getLiteral());
            } else if (child instanceof RequiredArgumentBuilder<?, ?> && ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(new CommandContext<>(source, arguments), builder).join();
            }
        }
        return builder.build();
    }

    /** Follows the first count words down the trees; an argument's value goes into arguments. */
    private ArgumentBuilder<S, ?> walk(String[] words, int count, Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (int i = 0; i < count; i++) {
            node = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(words[i])) node = child;
            }
            for (ArgumentBuilder<S, ?> child : children) {
                if (node == null && child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    arguments.put(argument.getName(), argument.getType().parse(words[i]));
                    node = child;
                }
            }
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + words[i] + "'");
            children = node.getArguments();
        }
        return node;
    }
}
