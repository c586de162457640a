// Stand-in for Minecraft's ComponentSerialization: the text component codec (a string, a list, or an object with
// text or translate/with, color, the format flags and extra), in any format.
package net.minecraft.network.chat

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import net.minecraft.ChatFormatting

/**
 * Click and hover events, font and insertion are neither read nor written here, unlike the game's
 * codec, so they are lost in a round trip.
 */
object ComponentSerialization {
    private val FLAGS = listOf<Triple<String, (Style) -> Boolean, (Style, Boolean) -> Style>>(
        Triple("bold", Style::isBold, Style::withBold), Triple("italic", Style::isItalic, Style::withItalic),
        Triple("underlined", Style::isUnderlined, Style::withUnderlined),
        Triple("strikethrough", Style::isStrikethrough, Style::withStrikethrough),
        Triple("obfuscated", Style::isObfuscated, Style::withObfuscated),
    )

    @JvmField
    val CODEC: Codec<Component> = object : Codec<Component> {
        override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<Component, T>> =
            runCatching { DataResult.success(Pair.of(read(ops, input) as Component, ops.empty())) }
                .getOrElse { e -> DataResult.error { "Not a text component: ${e.message}" } }

        override fun <T> encodeStart(ops: DynamicOps<T>, input: Component): DataResult<T> = DataResult.success(write(ops, input))
    }

    @JvmField val field_46597 = CODEC

    private fun <T> read(ops: DynamicOps<T>, input: T): MutableComponent {
        ops.getStringValue(input).result().orElse(null)?.let { return Component.literal(it) }
        ops.getStream(input).result().orElse(null)?.let { stream ->
            val parts = stream.map { read(ops, it) }.toList()
            return parts.first().apply { parts.drop(1).forEach(::append) }
        }
        val map = ops.getMapValues(input).getOrThrow().toList().associate { ops.getStringValue(it.first).getOrThrow() to it.second }
        fun string(key: String) = map[key]?.let { ops.getStringValue(it).getOrThrow() }
        val component = string("translate")?.let { key ->
            Component.translatable(key, *map["with"]?.let { ops.getStream(it).getOrThrow().map { arg -> read(ops, arg) }.toList().toTypedArray() }.orEmpty())
        } ?: Component.literal(string("text") ?: "")
        var style = Style.EMPTY
        string("color")?.let { color ->
            style = if(color.startsWith("#")) style.withColor(color.substring(1).toInt(16)) else style.withColor(ChatFormatting.getByName(color))
        }
        for((key, _, with) in FLAGS) map[key]?.let { style = with(style, ops.getBooleanValue(it).getOrThrow()) }
        map["extra"]?.let { ops.getStream(it).getOrThrow().forEach { extra -> component.append(read(ops, extra)) } }
        return component.setStyle(style)
    }

    private fun <T> write(ops: DynamicOps<T>, component: Component): T {
        val map = LinkedHashMap<String, T>()
        when(val contents = component.contents) {
            is TranslatableContents -> {
                map["translate"] = ops.createString(contents.key)
                if(contents.args.isNotEmpty()) map["with"] = ops.createList(contents.args.map {
                    if(it is Component) write(ops, it) else ops.createString(it.toString())
                }.stream())
            }
            else -> map["text"] = ops.createString(contents.text())
        }
        // Hex colours come out in lowercase, such as "#ff8800", where the game writes uppercase
        // hex digits; legacy colours keep their name.
        component.style.color?.let { map["color"] = ops.createString(it.toString().lowercase()) }
        for((key, get, _) in FLAGS) if(get(component.style)) map[key] = ops.createBoolean(true)
        if(component.siblings.isNotEmpty()) map["extra"] = ops.createList(component.siblings.map { write(ops, it) }.stream())
        return ops.createMap(map.entries.stream().map { Pair.of(ops.createString(it.key), it.value) })
    }
}
