// Stand-in for Mojang DataFixerUpper (not the real library): groups of record fields waiting for their constructor.
package com.mojang.datafixers;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class Products {
    /** One field, read from the JSON object. */
    public static final class P1<F, T1> {
        private final Function<JsonObject, T1> field;
        public P1(Function<JsonObject, T1> field) { this.field = field; }
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> constructor) {
            return RecordCodecBuilder.of(json -> constructor.apply(field.apply(json)));
        }
    }
}
