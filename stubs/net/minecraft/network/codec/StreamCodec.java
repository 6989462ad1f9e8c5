// Stand-in for Minecraft 1.21.1 (not the real game): encodes and decodes a value to packet bytes.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The game's interface offers composite for every field count from one to six, plus mapping
 * helpers; this stub has only the two-, three- and six-field forms.
 */
public interface StreamCodec<B, V> {
    V decode(B buffer);
    void encode(B buffer, V value);

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> factory) {
        return new StreamCodec<>() {
            @Override public C decode(B b) { T1 v1 = c1.decode(b); T2 v2 = c2.decode(b); return factory.apply(v1, v2); }
            @Override public void encode(B b, C value) { c1.encode(b, g1.apply(value)); c2.encode(b, g2.apply(value)); }
        };
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            Function3<T1, T2, T3, C> factory) {
        return new StreamCodec<>() {
            @Override public C decode(B b) { T1 v1 = c1.decode(b); T2 v2 = c2.decode(b); T3 v3 = c3.decode(b); return factory.apply(v1, v2, v3); }
            @Override public void encode(B b, C value) { c1.encode(b, g1.apply(value)); c2.encode(b, g2.apply(value)); c3.encode(b, g3.apply(value)); }
        };
    }

    static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            StreamCodec<? super B, T4> c4, Function<C, T4> g4, StreamCodec<? super B, T5> c5, Function<C, T5> g5,
            StreamCodec<? super B, T6> c6, Function<C, T6> g6, Function6<T1, T2, T3, T4, T5, T6, C> factory) {
        return new StreamCodec<>() {
            @Override public C decode(B b) {
                T1 v1 = c1.decode(b); T2 v2 = c2.decode(b); T3 v3 = c3.decode(b);
                T4 v4 = c4.decode(b); T5 v5 = c5.decode(b); T6 v6 = c6.decode(b);
                return factory.apply(v1, v2, v3, v4, v5, v6);
            }
            @Override public void encode(B b, C value) {
                c1.encode(b, g1.apply(value)); c2.encode(b, g2.apply(value)); c3.encode(b, g3.apply(value));
                c4.encode(b, g4.apply(value)); c5.encode(b, g5.apply(value)); c6.encode(b, g6.apply(value));
            }
        };
    }
}
