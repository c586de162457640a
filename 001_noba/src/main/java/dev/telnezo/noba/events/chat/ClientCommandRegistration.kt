/*
 * Carries each Fabric client command registration to listeners, which add commands through one
 * shared Commander. The companion's init hooks Fabric's callback and fills the Commander's type
 * map with argument handlers keyed by star-projected Kotlin type. On every callback it rebinds the
 * Component handler and then dispatches this event.
 */
package dev.telnezo.noba.events.chat

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.ArgumentType
import dev.norlano.commander.ArgumentHandler
import dev.norlano.commander.Commander
import dev.norlano.commander.ICommand
import dev.telnezo.noba.commands.adapters.FormattingHandler
import dev.telnezo.noba.commands.adapters.FuzzyEnumHandler
import dev.telnezo.noba.commands.adapters.NobaColorHandler
import dev.telnezo.noba.commands.adapters.RarityHandler
import dev.telnezo.noba.commands.impl.NobaClientCommand
import dev.telnezo.noba.commands.impl.NobaClientCommandGroup
import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import kotlin.reflect.KFunction
import kotlin.reflect.full.starProjectedType
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.arguments.ComponentArgument
import net.minecraft.network.chat.Component
import net.minecraft.util.StringRepresentable

/**
 * Holds the dispatcher and build context of one callback.
 */
data class ClientCommandRegistration(val dispatcher: CommandDispatcher<FabricClientCommandSource>, val context: CommandBuildContext) : Event {
    fun register(command: ICommand<FabricClientCommandSource>) {
        try {
            // Wrapping the error names the command that failed.
            commander.register(command, dispatcher)
        } catch(ex: Exception) {
            throw RuntimeException("Failed to register command $command", ex)
        }
    }

    fun register(function: KFunction<*>, instance: Any?) {
        try {
            // Wraps the function and its receiver instance, which may be null, as a
            // NobaClientCommand.
            commander.register(NobaClientCommand(function, instance), dispatcher)
        } catch(ex: Exception) {
            throw RuntimeException("Failed to register command $function", ex)
        }
    }

    companion object : EventDispatcher<ClientCommandRegistration, Unit> by EventDispatcher() {
        /**
         * One Commander is shared by every registration event, so its type map persists across
         * callbacks.
         */
        val commander = Commander<FabricClientCommandSource>()

        fun registerGroup(instance: Any) {
            val group = NobaClientCommandGroup(instance)
            // Adds a listener, so the group is registered again on each later dispatch.
            register {
                it.register(group)
            }
        }

        inline fun <reified T> addHandler(handler: ArgumentHandler<T, FabricClientCommandSource>) {
            // putIfAbsent keeps the first handler for a type. Star projection means List<String>
            // and List<Int> share the key List<*>.
            commander.types.putIfAbsent(T::class.starProjectedType, handler)
        }

        inline fun <reified T> addHandler(type: ArgumentType<T>) {
            commander.types.putIfAbsent(T::class.starProjectedType, ArgumentHandler.of(type))
        }

        inline fun <reified T> addEnumHandler() where T : Enum<T>, T : StringRepresentable {
            addHandler(FuzzyEnumHandler.of<T>())
        }

        init {
            addHandler(RarityHandler)
            addHandler(FormattingHandler)
            addHandler(NobaColorHandler)

            ClientCommandRegistrationCallback.EVENT.register { dispatcher, context ->
                val argument = ComponentArgument.textComponent(context)
                // Plain assignment replaces this handler on every callback because it depends on
                // that callback's context.
                commander.types[Component::class.starProjectedType] = ArgumentHandler.of<Component, _>(argument)
                // Dispatch runs after the Component handler is bound, so listeners register
                // commands against it.
                dispatch(ClientCommandRegistration(dispatcher, context))
            }
        }
    }
}
