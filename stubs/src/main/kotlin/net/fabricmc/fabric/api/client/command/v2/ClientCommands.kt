// Stand-in for Fabric API's client command API: the registration callback, the command source, and (as
// Fabric's internals do) the active dispatcher that client commands run through; the rest goes to the server.
package net.fabricmc.fabric.api.client.command.v2

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.fabricmc.fabric.api.event.Event
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer
import net.minecraft.commands.CommandBuildContext
import net.minecraft.network.chat.Component

fun interface ClientCommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<FabricClientCommandSource>, registryAccess: CommandBuildContext)

    companion object {
        @JvmField
        val EVENT = Event<ClientCommandRegistrationCallback> { l -> ClientCommandRegistrationCallback { d, c -> l.forEach { it.register(d, c) } } }
    }
}

interface FabricClientCommandSource {
    fun sendFeedback(message: Component)
    fun sendError(message: Component)
    fun getClient(): Minecraft
    val player: LocalPlayer
}

object ClientCommandManager {
    private var activeDispatcher: CommandDispatcher<FabricClientCommandSource>? = null

    @JvmStatic
    fun getActiveDispatcher() = activeDispatcher

    private val source = object : FabricClientCommandSource {
        override fun sendFeedback(message: Component) = getClient().gui.chat.addMessage(message)
        override fun sendError(message: Component) = getClient().gui.chat.addMessage(Component.empty().append(message).withStyle(ChatFormatting.RED))
        override fun getClient(): Minecraft = Minecraft.getInstance()
        override val player: LocalPlayer get() = getClient().player!!
    }

    /** A new dispatcher and the registration callback, as when the game joins a world. */
    fun registerCommands() {
        val dispatcher = CommandDispatcher<FabricClientCommandSource>()
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, CommandBuildContext())
        activeDispatcher = dispatcher
    }

    /**
     * Runs a command (without its slash) on the client dispatcher; false when the client has no such command, so
     * that the game sends it to the server (Fabric sends on parse failures too; the stand-in dispatcher raises none).
     * Other errors are shown in chat as the game shows them.
     */
    fun executeCommand(command: String): Boolean {
        val dispatcher = activeDispatcher ?: return false
        try {
            dispatcher.execute(command, source)
        } catch(ex: CommandSyntaxException) {
            val builtIn = CommandSyntaxException.BUILT_IN_EXCEPTIONS
            if(ex.type == builtIn.dispatcherUnknownCommand()) return false
            val message = ex.rawMessage as? Component ?: Component.literal(ex.rawMessage.string)
            source.sendError(ex.context?.let { Component.translatable("command.context.parse_error", message, ex.cursor, it) } ?: message)
        } catch(ex: Exception) {
            source.sendError(Component.literal(ex.message ?: ""))
        }
        return true
    }
}
