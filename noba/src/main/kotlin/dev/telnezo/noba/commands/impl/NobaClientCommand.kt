/*
 * Runs a reflected command function. Plain functions go through the base class's execution, while
 * suspend functions are launched on the shared coroutine scope, so execute returns before they
 * finish.
 */
package dev.telnezo.noba.commands.impl

import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.FunctionCommand
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.full.callSuspendBy
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource

/**
 * A client command from an annotated function; `suspend` functions run as a task on [Coroutines.coroutineScope]
 * rather than blocking the client thread.
 */
class NobaClientCommand(function: KFunction<*>, instance: Any?) : FunctionCommand<FabricClientCommandSource>(function, instance) {
    override fun execute(ctx: CommandContext<FabricClientCommandSource>, arguments: Map<KParameter, Any?>) {
        if(!function.isSuspend) return super.execute(ctx, arguments)
        // The coroutine is named after the typed input, so an input of noba discord gives command
        // /noba discord.
        Coroutines.coroutineScope.launch(CoroutineName("command /${ctx.input}")) {
            try {
                function.callSuspendBy(arguments)
            } catch(ex: InvocationTargetException) {
                // Reflection wraps what the function throws, so rethrowing the target makes the
                // coroutine fail with the function's own exception.
                throw ex.targetException
            }
        }
    }
}
