// Stand-in for DataFixerUpper's Codec: decodes a value from, and encodes it into, any format through its DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    /** A codec gives one of the two encoders; [prefix] is the value the encoded one is merged into. */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    /**
     * Here prefix is ignored and encodeStart's result is returned alone, unlike DataFixerUpper,
     * whose codecs merge the encoded value into prefix.
     */
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return encodeStart(ops, input); }

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) { return ops.getStringValue(input).map(s -> Pair.of(s, ops.empty())); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) { return DataResult.success(ops.createString(input)); }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<Pair<Boolean, T>> decode(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input).map(b -> Pair.of(b, ops.empty())); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) { return DataResult.success(ops.createBoolean(input)); }
    };

    default <S> Codec<S> xmap(java.util.function.Function<A, S> to, java.util.function.Function<S, A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input).map(p -> Pair.of(to.apply(p.getFirst()), p.getSecond())); }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return codec.encodeStart(ops, from.apply(input)); }
        };
    }

    /** A list of values of this codec; the first element that fails fails the list. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<java.util.stream.Stream<T>> stream = ops.getStream(input);
                if(stream.isError()) return DataResult.error(() -> "Not a list: " + input);
                List<A> out = new ArrayList<>();
                for(T value : stream.getOrThrow().toList()) {
                    DataResult<Pair<A, T>> decoded = element.decode(ops, value);
                    // This stops at the first failing element with no partial list, unlike
                    // DataFixerUpper, which reads on and keeps the decoded elements as a partial
                    // result.
                    if(decoded.isError()) return DataResult.error(() -> decoded.toString());
                    out.add(decoded.getOrThrow().getFirst());
                }
                return DataResult.success(Pair.of(out, ops.empty()));
            }

            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                for(A value : input) {
                    DataResult<T> encoded = element.encodeStart(ops, value);
                    if(encoded.isError()) return encoded;
                    out.add(encoded.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
