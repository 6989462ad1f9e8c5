// Stand-in for Mojang DataFixerUpper (not the real library): decodes a value from the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract A decode(JsonObject json);

    public static <A> MapCodec<A> of(Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override public A decode(JsonObject json) { return decoder.apply(json); }
        };
    }
}
