// Stand-in for Minecraft's text component argument: a quoted or single-word string, read as literal text.
package net.minecraft.commands.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import net.minecraft.commands.CommandBuildContext
import net.minecraft.network.chat.Component

class ComponentArgument private constructor() : ArgumentType<Component> {
    override fun parse(reader: StringReader): Component = Component.literal(reader.readString())

    companion object {
        @JvmStatic
        fun textComponent(context: CommandBuildContext) = ComponentArgument()
    }
}
