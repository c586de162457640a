// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson's JSON tree.
package com.mojang.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mojang.datafixers.util.Pair
import java.util.stream.Stream

class JsonOps private constructor() : DynamicOps<JsonElement> {
    override fun empty(): JsonElement = JsonNull.INSTANCE

    /**
     * Numbers pass to createNumeric unchanged; DataFixerUpper's JsonOps first narrows each to the
     * smallest fitting byte, short, int, long, float or double.
     */
    override fun <U> convertTo(outOps: DynamicOps<U>, input: JsonElement): U = when {
        input.isJsonObject -> convertMap(outOps, input)
        input.isJsonArray -> convertList(outOps, input)
        input.isJsonNull -> outOps.empty()
        input.asJsonPrimitive.isString -> outOps.createString(input.asString)
        input.asJsonPrimitive.isBoolean -> outOps.createBoolean(input.asBoolean)
        else -> outOps.createNumeric(input.asNumber)
    }

    /**
     * A JSON boolean is an error here; DataFixerUpper's JsonOps reads it as 1 or 0.
     */
    override fun getNumberValue(input: JsonElement): DataResult<Number> =
        if(input.isJsonPrimitive && input.asJsonPrimitive.isNumber) DataResult.success(input.asNumber) else DataResult.error { "Not a number: $input" }
    override fun createNumeric(value: Number): JsonElement = JsonPrimitive(value)
    override fun createBoolean(value: Boolean): JsonElement = JsonPrimitive(value)
    override fun getBooleanValue(input: JsonElement): DataResult<Boolean> =
        if(input.isJsonPrimitive && input.asJsonPrimitive.isBoolean) DataResult.success(input.asBoolean) else super.getBooleanValue(input)
    override fun getStringValue(input: JsonElement): DataResult<String> =
        if(input.isJsonPrimitive && input.asJsonPrimitive.isString) DataResult.success(input.asString) else DataResult.error { "Not a string: $input" }
    override fun createString(value: String): JsonElement = JsonPrimitive(value)

    override fun mergeToList(list: JsonElement, value: JsonElement): DataResult<JsonElement> = mergeToList(list, listOf(value))
    override fun mergeToList(list: JsonElement, values: List<JsonElement>): DataResult<JsonElement> {
        if(!list.isJsonArray && !list.isJsonNull) return DataResult.error({ "mergeToList called with not a list: $list" }, list)
        return DataResult.success(JsonArray().apply { if(list.isJsonArray) addAll(list.asJsonArray); values.forEach(::add) })
    }

    override fun mergeToMap(map: JsonElement, key: JsonElement, value: JsonElement): DataResult<JsonElement> =
        mergeToMap(map, MapLike { Stream.of(Pair.of(key, value)) })
    override fun mergeToMap(map: JsonElement, values: MapLike<JsonElement>): DataResult<JsonElement> {
        if(!map.isJsonObject && !map.isJsonNull) return DataResult.error({ "mergeToMap called with not a map: $map" }, map)
        val output = JsonObject().apply { if(map.isJsonObject) map.asJsonObject.entrySet().forEach { (k, v) -> add(k, v) } }
        for(entry in values.entries()) {
            // Stops at the first non-string key and returns the entries so far; DataFixerUpper's
            // JsonOps adds every string-keyed entry and reports all bad keys together.
            if(!entry.first.isJsonPrimitive || !entry.first.asJsonPrimitive.isString) return DataResult.error({ "key is not a string: ${entry.first}" }, output)
            output.add(entry.first.asString, entry.second)
        }
        return DataResult.success(output)
    }

    override fun getMapValues(input: JsonElement): DataResult<Stream<Pair<JsonElement, JsonElement>>> =
        if(input.isJsonObject) DataResult.success(input.asJsonObject.entrySet().stream().map { Pair.of(JsonPrimitive(it.key) as JsonElement, it.value) })
        else DataResult.error { "Not a JSON object: $input" }
    override fun createMap(map: Stream<Pair<JsonElement, JsonElement>>): JsonElement =
        JsonObject().apply { map.forEach { add(it.first.asString, it.second) } }
    override fun getStream(input: JsonElement): DataResult<Stream<JsonElement>> =
        if(input.isJsonArray) DataResult.success(input.asJsonArray.asList().stream()) else DataResult.error { "Not a JSON array: $input" }
    override fun createList(input: Stream<JsonElement>): JsonElement = JsonArray().apply { input.forEach(::add) }
    override fun remove(input: JsonElement, key: String): JsonElement =
        if(input.isJsonObject) input.asJsonObject.deepCopy().apply { remove(key) } else input

    override fun toString() = "JSON"

    companion object {
        @JvmField val INSTANCE = JsonOps()
    }
}
