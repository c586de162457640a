// Stand-in for DataFixerUpper's MapLike: the entries of a map-shaped value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

/**
 * Only the entries are given in this stub, while DataFixerUpper's MapLike can also look up a value
 * by key with get.
 */
public interface MapLike<T> {
    Stream<Pair<T, T>> entries();
}
