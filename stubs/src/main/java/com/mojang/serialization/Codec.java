// Stand-in for DataFixerUpper's Codec: decodes a value from, and encodes it into, any format through its DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
