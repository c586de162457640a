// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec of a record from its fields (two, as the callers group).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> field;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        /**
         * This stub has only two-field groups; DataFixerUpper's group takes one to sixteen fields.
         */
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) { return new P2<>(first, second); }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new Codec<>() {
                public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T input) {
                    DataResult<T1> a = first.field.decodeField(ops, input);
                    DataResult<T2> b = second.field.decodeField(ops, input);
                    // Only the first failing field's message is kept, where DataFixerUpper joins
                    // the messages of all failing fields.
                    if(a.isError()) return DataResult.error(a::toString);
                    if(b.isError()) return DataResult.error(b::toString);
                    return DataResult.success(Pair.of(constructor.apply(a.getOrThrow(), b.getOrThrow()), ops.empty()));
                }

                public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                    DataResult<T> map = first.field.encodeField(ops, ops.createMap(java.util.stream.Stream.empty()), first.getter.apply(input));
                    if(map.isError()) return map;
                    return second.field.encodeField(ops, map.getOrThrow(), second.getter.apply(input));
                }
            };
        }
    }
}
