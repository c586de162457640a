// Stand-in for Minecraft's NbtOps: DynamicOps over the NBT stand-in's tags (strings, numbers, compounds and lists).
package net.minecraft.nbt

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.MapLike
import java.util.stream.Stream

class NbtOps private constructor() : DynamicOps<Tag> {
    /**
     * An empty compound stands for the empty value here, whereas the game's NbtOps uses the end
     * tag.
     */
    override fun empty(): Tag = CompoundTag()

    override fun <U> convertTo(outOps: DynamicOps<U>, input: Tag): U = when(input) {
        is StringTag -> outOps.createString(input.value)
        is NumericTag -> outOps.createNumeric(input.value)
        is CompoundTag -> convertMap(outOps, input)
        is ListTag -> convertList(outOps, input)
    }

    override fun getNumberValue(input: Tag): DataResult<Number> =
        if(input is NumericTag) DataResult.success(input.value) else DataResult.error { "Not a number: $input" }
    /**
     * Floats become double tags, and bytes, shorts and booleans become int tags, because the
     * default createFloat, createByte, createShort and createBoolean all land here; the game's
     * NbtOps makes float, byte and short tags.
     */
    override fun createNumeric(value: Number): Tag = when(value) {
        is Double, is Float -> DoubleTag(value.toDouble())
        is Long -> LongTag(value)
        else -> IntTag(value.toInt())
    }
    override fun getStringValue(input: Tag): DataResult<String> =
        if(input is StringTag) DataResult.success(input.value) else DataResult.error { "Not a string: $input" }
    override fun createString(value: String): Tag = StringTag(value)

    override fun mergeToList(list: Tag, value: Tag): DataResult<Tag> = mergeToList(list, listOf(value))
    override fun mergeToList(list: Tag, values: List<Tag>): DataResult<Tag> = when(list) {
        is ListTag -> DataResult.success(ListTag(list.items + values))
        else -> if(list == empty()) DataResult.success(ListTag(values)) else DataResult.error({ "mergeToList called with not a list: $list" }, list)
    }
    override fun mergeToMap(map: Tag, key: Tag, value: Tag): DataResult<Tag> = mergeToMap(map, MapLike { Stream.of(Pair.of(key, value)) })
    override fun mergeToMap(map: Tag, values: MapLike<Tag>): DataResult<Tag> {
        if(map !is CompoundTag) return DataResult.error({ "mergeToMap called with not a map: $map" }, map)
        val output = CompoundTag().apply { map.keySet().forEach { put(it, map.get(it)!!) } }
        for(entry in values.entries()) {
            val key = entry.first as? StringTag ?: return DataResult.error({ "key is not a string: ${entry.first}" }, output)
            output.put(key.value, entry.second)
        }
        return DataResult.success(output)
    }

    override fun getMapValues(input: Tag): DataResult<Stream<Pair<Tag, Tag>>> =
        if(input is CompoundTag) DataResult.success(input.keySet().stream().map { Pair.of(StringTag(it) as Tag, input.get(it)!!) })
        else DataResult.error { "Not a compound: $input" }
    override fun createMap(map: Stream<Pair<Tag, Tag>>): Tag = CompoundTag().apply { map.forEach { put((it.first as StringTag).value, it.second) } }
    override fun getStream(input: Tag): DataResult<Stream<Tag>> =
        if(input is ListTag) DataResult.success(input.items.stream()) else DataResult.error { "Not a list: $input" }
    override fun createList(input: Stream<Tag>): Tag = ListTag(input.toList())
    override fun remove(input: Tag, key: String): Tag =
        if(input is CompoundTag) CompoundTag().apply { input.keySet().filter { it != key }.forEach { put(it, input.get(it)!!) } } else input

    override fun toString() = "NBT"

    companion object {
        @JvmField val INSTANCE = NbtOps()
    }
}
