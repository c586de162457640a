// Stand-in for DataFixerUpper's MapCodec: one named field of a map-shaped value (as `Codec.fieldOf` gives it).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    final String name;
    final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    /** The field's value in [map]; an error when it is missing or does not decode. */
    public <T> DataResult<A> decodeField(DynamicOps<T> ops, T map) {
        DataResult<java.util.stream.Stream<Pair<T, T>>> entries = ops.getMapValues(map);
        if(entries.isError()) return DataResult.error(() -> "Not a map: " + map);
        T value = entries.getOrThrow().filter(e -> name.equals(ops.getStringValue(e.getFirst()).result().orElse(null)))
            .map(Pair::getSecond).findFirst().orElse(null);
        if(value == null) return DataResult.error(() -> "No key " + name + " in " + map);
        return codec.decode(ops, value).map(Pair::getFirst);
    }

    public <T> DataResult<T> encodeField(DynamicOps<T> ops, T map, A value) {
        DataResult<T> encoded = codec.encodeStart(ops, value);
        if(encoded.isError()) return encoded;
        return ops.mergeToMap(map, ops.createString(name), encoded.getOrThrow());
    }
}
