// Stand-in for Minecraft's text component argument: a JSON text component (object or list, read through the
// component codec), or a quoted or single-word string as literal text.
package net.minecraft.commands.arguments

import com.google.gson.JsonParser
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import com.mojang.serialization.JsonOps
import net.minecraft.commands.CommandBuildContext
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentSerialization

class ComponentArgument private constructor() : ArgumentType<Component> {
    override fun parse(reader: StringReader): Component {
        if(!reader.canRead() || reader.peek() !in "{[") return Component.literal(reader.readString())
        val start = reader.cursor
        var depth = 0
        var quoted = false
        do {
            val c = reader.read()
            when {
                quoted -> if(c == '\\' && reader.canRead()) reader.skip() else if(c == '"') quoted = false
                c == '"' -> quoted = true
                c == '{' || c == '[' -> depth++
                c == '}' || c == ']' -> depth--
            }
        } while(depth > 0 && reader.canRead())
        val text = reader.string.substring(start, reader.cursor)
        val json = runCatching { JsonParser.parseString(text) }.getOrNull()
        return json?.let { ComponentSerialization.CODEC.decode(JsonOps.INSTANCE, it).result().orElse(null)?.first }
            ?: throw INVALID.createWithContext(reader.also { it.cursor = start }, text)
    }

    companion object {
        private val INVALID = DynamicCommandExceptionType { Component.translatable("argument.component.invalid", it) }

        @JvmStatic
        fun textComponent(context: CommandBuildContext) = ComponentArgument()
    }
}
