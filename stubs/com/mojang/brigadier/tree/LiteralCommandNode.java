// Stand-in for Mojang Brigadier (not the real library): a node matching one fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(literal, command, requirement); }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        String input = reader.getString();
        int end = input.indexOf(' ', reader.getCursor());
        if (end < 0) end = input.length();
        if (!input.substring(reader.getCursor(), end).equals(getName())) return false;
        reader.setCursor(end);
        return true;
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Suggests the word whatever was typed; Brigadier's literal suggests it only when it
        // starts with the typed remainder.
        return builder.suggest(getName()).buildFuture();
    }
}
