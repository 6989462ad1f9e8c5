// Stand-in for Mojang DataFixerUpper (not the real library): builds a map codec for a record from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }
    @SuppressWarnings("unchecked")
    public static <F2, R> App<F2, R> of(Function<JsonObject, R> decoder) { return (App<F2, R>) new RecordCodecBuilder<Object, R>(decoder); }

    @SuppressWarnings("unchecked")
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> built = (RecordCodecBuilder<O, O>) builder.apply(new Instance<>());
        // Only decodes JsonObject input here, unlike the library codec, which encodes and decodes
        // through any DynamicOps.
        return MapCodec.of(built.decoder);
    }

    public static final class Mu<O> {}
    public static final class Instance<O> {}
}
