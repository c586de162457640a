/*
 * Adapts kotlinx.serialization JSON trees to the DataFixerUpper DynamicOps interface, so Mojang
 * codecs can encode to and decode from JsonElement values. JsonNull serves as the empty value, and
 * the merge methods accept it as the start of a new array or object. Each merge and remove builds
 * a new JsonArray or JsonObject from a mutable copy and does not change its input. Numbers read
 * from primitives are narrowed by toNumeric to the smallest boxed type that holds them exactly.
 * convertTo rebuilds a tree in another ops through convertMap and convertList.
 */
package dev.telnezo.noba.utils.mc.codecs

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.MapLike
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Holds no state, so the single instance can be shared wherever a DynamicOps<JsonElement> is
 * needed.
 */
object KtJsonOps : DynamicOps<JsonElement> {
    override fun empty(): JsonElement =
        JsonNull

    override fun <U : Any> convertTo(outOps: DynamicOps<U>, input: JsonElement): U = when(input) {
        is JsonObject -> convertMap(outOps, input)
        is JsonArray -> convertList(outOps, input)
        is JsonNull -> outOps.empty()
        is JsonPrimitive -> {
            // isString separates quoted values from bare literals, so a quoted "true" or "12"
            // stays a string.
            if(input.isString) {
                outOps.createString(input.content)
            } else {
                val content = input.content
                // A bare literal that reads true or false becomes a boolean, and any other bare
                // literal is passed on as a number.
                if(content == "true" || content == "false") outOps.createBoolean(input.boolean)
                else outOps.createNumeric(input.toNumeric())
            }
        }
    }

    override fun getNumberValue(input: JsonElement): DataResult<Number?> =
        if(input is JsonPrimitive && !input.isString && input.booleanOrNull == null) {
            DataResult.success(input.toNumeric())
        } else {
            DataResult.error { "Not a number: $input" }
        }

    override fun createNumeric(value: Number): JsonElement =
        JsonPrimitive(value)

    override fun getStringValue(input: JsonElement): DataResult<String?> =
        if(input is JsonPrimitive && input.isString) {
            DataResult.success(input.content)
        } else {
            DataResult.error { "Not a string: $input" }
        }

    override fun createString(value: String): JsonElement =
        JsonPrimitive(value)

    /**
     * A JsonNull start (this ops' empty value) begins a new list, as in the list overload below.
     */
    override fun mergeToList(list: JsonElement, value: JsonElement): DataResult<JsonElement?> {
        if(list is JsonArray || list is JsonNull) {
            return DataResult.success(buildJsonArray {
                if(list is JsonArray) addAll(list)
                add(value)
            })
        }

        // The error carries the unchanged input as its partial result.
        return DataResult.error({ "mergeToList called with not a list: $list" }, list)
    }

    override fun mergeToList(list: JsonElement, values: List<JsonElement>): DataResult<JsonElement?> {
        val result: MutableList<JsonElement>
        if(list is JsonNull) {
            result = ArrayList()
        } else if(list is JsonArray) {
            // toMutableList copies the elements, so the caller's array is left untouched.
            result = list.toMutableList()
        } else {
            return DataResult.error({ "mergeToList called with not a list: $list" }, list)
        }

        result.addAll(values)
        return DataResult.success(JsonArray(result))
    }

    override fun mergeToMap(map: JsonElement, key: JsonElement, value: JsonElement): DataResult<JsonElement?> {
        val output: MutableMap<String, JsonElement>
        if(map is JsonNull) {
            output = LinkedHashMap()
        } else if(map is JsonObject) {
            output = map.toMutableMap()
        } else {
            return DataResult.error({ "mergeToMap called with not a map: $map" }, map)
        }

        // Only string primitives are accepted as keys, and a key that is already present is
        // overwritten. On failure, the partial result is the original map without the new entry.
        if(key is JsonPrimitive && key.isString) {
            output[key.content] = value
        } else {
            return DataResult.error({ "key is not a String: $key" }, map)
        }

        return DataResult.success(JsonObject(output))
    }

    override fun mergeToMap(
        map: JsonElement,
        values: MapLike<JsonElement>,
    ): DataResult<JsonElement?> {
        val output: MutableMap<String, JsonElement>
        if(map is JsonNull) {
            output = LinkedHashMap()
        } else if(map is JsonObject) {
            output = map.toMutableMap()
        } else {
            return DataResult.error({ "mergeToMap called with not a map: $map" }, map)
        }

        // Non-string keys are collected instead of stopping at the first one, so every
        // string-keyed entry is still written. For entries {"a"->1, 5->2}, the result is an error
        // listing [5], with {"a":1} as the partial result.
        val missed = mutableListOf<JsonElement>()
        val it = values.entries().iterator()
        while(it.hasNext()) {
            val entry = it.next()
            val key = entry.first
            if(key is JsonPrimitive && key.isString) {
                output[key.content] = entry.second
            } else {
                missed.add(key)
            }
        }

        // The object is built before the error check because it serves either as the success value
        // or as the partial result of the error.
        val result: JsonElement = JsonObject(output)
        return if(missed.isNotEmpty()) {
            DataResult.error({ "some keys are not strings: $missed" }, result)
        } else {
            DataResult.success(result)
        }
    }

    override fun getMapValues(input: JsonElement): DataResult<Stream<Pair<JsonElement?, JsonElement?>?>?> {
        if(input is JsonObject) {
            return DataResult.success(input.entries.stream()
                .map { (key, value) ->
                    Pair.of(JsonPrimitive(key) as JsonElement, if(value == JsonNull) null else value)
                })
        }

        return DataResult.error { "Not a json object: $input" }
    }

    override fun createMap(map: Stream<Pair<JsonElement, JsonElement>>): JsonElement =
        buildJsonObject {
            for(pair in map) {
                // jsonPrimitive throws for an object or array key. The content of a numeric key is
                // used as its name, and a repeated name keeps the last value.
                put(pair.first.jsonPrimitive.content, pair.second)
            }
        }

    override fun getStream(input: JsonElement): DataResult<Stream<JsonElement?>?> {
        if(input is JsonArray) {
            return DataResult.success(StreamSupport.stream(input.spliterator(), false)
                .map { if(it == JsonNull) null else it })
        }

        return DataResult.error { "Not a json array: $input" }
    }

    override fun createList(input: Stream<JsonElement>): JsonElement =
        JsonArray(input.toList())

    override fun remove(input: JsonElement, key: String): JsonElement {
        if(input is JsonObject) {
            val copied = input.toMutableMap()
            copied.remove(key)
            return JsonObject(copied)
        }

        // A value that is not an object comes back as is, with no error.
        return input
    }

    override fun toString(): String =
        "KtJSON"

    // Narrows to the smallest boxed number type that holds the value exactly
    private fun JsonPrimitive.toNumeric(): Number {
        val content = content
        // A dot marks a decimal. 0.5 survives the round trip through Float and is returned as a
        // Float. 0.1 becomes 0.10000000149 as a float, so it stays a Double.
        if(content.contains('.')) {
            val double = double
            val float = double.toFloat()
            return when(float.toDouble()) {
                double -> float
                else -> double
            }
        }

        // long.toInt() may truncate, but each check below compares against the full long. 300
        // fails the byte check, since it becomes 44, and passes the short check, so it becomes a
        // Short. 5000000000 fails all three checks and stays a Long.
        val long = long
        val int = long.toInt()
        return when {
            int.toByte().toLong() == long -> int.toByte()
            int.toShort().toLong() == long -> int.toShort()
            int.toLong() == long -> int
            else -> long
        }
    }
}
