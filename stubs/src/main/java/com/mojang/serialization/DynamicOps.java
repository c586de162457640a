// Stand-in for DataFixerUpper's DynamicOps: reads and builds values of one format (JSON, NBT, ...).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.stream.Stream;

/**
 * Declares fewer members than DataFixerUpper's DynamicOps, which also has typed builders such as
 * createInt and readers such as getMap.
 */
public interface DynamicOps<T> {
    T empty();
    <U> U convertTo(DynamicOps<U> outOps, T input);
    DataResult<Number> getNumberValue(T input);
    T createNumeric(Number value);
    DataResult<String> getStringValue(T input);
    T createString(String value);
    DataResult<T> mergeToList(T list, T value);
    DataResult<T> mergeToList(T list, List<T> values);
    DataResult<T> mergeToMap(T map, T key, T value);
    DataResult<T> mergeToMap(T map, MapLike<T> values);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);
    T createMap(Stream<Pair<T, T>> map);
    DataResult<Stream<T>> getStream(T input);
    T createList(Stream<T> input);
    T remove(T input, String key);

    default T createMap(java.util.Map<T, T> map) { return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()))); }

    default T createBoolean(boolean value) { return createNumeric(value ? 1 : 0); }

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(number -> number.byteValue() != 0); }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(getMapValues(input).result().orElse(Stream.empty())
            .map(e -> Pair.of(convertTo(outOps, e.getFirst()), convertTo(outOps, e.getSecond()))));
    }
}
