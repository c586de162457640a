package dev.telnezo.noba.commands.debug

import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.annotations.Group
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.network.chat.Component

@Group("debug")
object DebugCommands {
    /**
     * Each referenced object is added as a subgroup under "debug".
     */
    val error = ErrorDebugCommands
    val text = TextDebugCommands
    val mayor = MayorDebugCommands
    val hoppity = HoppityDebugCommands
    val item = ItemDebugCommands

    /** Sends each label with its value (text as it is, anything else as a string), one a line. */
    fun dumpInfo(ctx: CommandContext<FabricClientCommandSource>, vararg info: Pair<String, Any?>) {
        for((label, value) in info) {
            // Components are appended as they are, so their styling survives. A null value prints
            // as "null".
            ctx.source.sendFeedback(Component.literal("$label: ").append(value as? Component ?: Component.literal(value.toString())))
        }
    }
}
