// Stand-in for Mojang Brigadier (not the real library): a bounded integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int value = reader.readInt();
        // Brigadier's messages lack the words too low and too high: Integer must not be less than
        // 0, found -1.
        String problem = value < minimum ? "too low: must not be less than " + minimum
                : value > maximum ? "too high: must not be more than " + maximum : null;
        if (problem == null) return value;
        reader.setCursor(start);
        throw new CommandSyntaxException("Integer " + problem + ", found " + value, reader);
    }
}
