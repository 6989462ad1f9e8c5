// Stand-in for Mojang Brigadier (not the real library): parses, runs and completes commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Walks the tree word by word; nodes the source may not use are skipped. */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ParseResults<S> result = new ParseResults<>(new CommandContext<>(source, arguments), reader);
        CommandNode<S> node = root;
        result.path.add(new ParseResults.Step<>(root, -1));
        // Takes the first child that parses and stops at the first failure, whereas Brigadier
        // tries every matching child, keeps each failure and picks the best parse.
        while (reader.canRead()) {
            int start = reader.getCursor() + (node == root ? 0 : 1);
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            if (start < input.length() && input.charAt(start) != ' ') {
                for (CommandNode<S> child : node.getChildren()) {
                    if (!child.canUse(source)) continue;
                    reader.setCursor(start);
                    try {
                        if (child.parse(reader, arguments)) { next = child; break; }
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) {
                reader.setCursor(start);
                result.error = failure != null ? failure
                        : new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", reader);
                break;
            }
            if (reader.canRead() && reader.peek() != ' ') {
                result.error = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                break;
            }
            result.path.add(new ParseResults.Step<>(next, reader.getCursor()));
            node = next;
        }
        return result;
    }

    /** Runs the command of the last matched node and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.error != null) throw parse.error;
        Command<S> command = parse.path.get(parse.path.size() - 1).node().getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command", parse.getReader());
        return command.run(parse.getContext());
    }

    /** Completions for the last (possibly empty) word: child literals and argument suggestions starting with it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        int start = input.lastIndexOf(' ') + 1;
        String prefix = input.substring(start).toLowerCase(Locale.ROOT);
        Set<String> texts = new TreeSet<>();
        for (ParseResults.Step<S> step : parse.path) {
            if (step.end() != start - 1) continue;
            for (CommandNode<S> child : step.node().getChildren()) {
                if (!child.canUse(parse.getContext().getSource())) continue;
                try {
                    for (Suggestion s : child.listSuggestions(parse.getContext(), new SuggestionsBuilder(input, start)).join().getList())
                        if (s.getText().toLowerCase(Locale.ROOT).startsWith(prefix)) texts.add(s.getText());
                } catch (CommandSyntaxException ignored) {
                    // a provider that cannot suggest adds nothing
                }
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(texts.stream().map(Suggestion::new).toList()));
    }
}
