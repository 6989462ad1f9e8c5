// Stand-in for Mojang Brigadier (not the real library): the outcome of parsing a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class ParseResults<S> {
    /** A matched node and the input index its word ends at (-1 for the root). */
    record Step<S>(CommandNode<S> node, int end) {}

    private final CommandContext<S> context;
    private final StringReader reader;
    final List<Step<S>> path = new ArrayList<>();
    CommandSyntaxException error;

    ParseResults(CommandContext<S> context, StringReader reader) {
        this.context = context;
        this.reader = reader;
    }

    public CommandContext<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
}
