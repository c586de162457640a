package dev.telnezo.noba.commands.impl

import dev.norlano.commander.GroupCommand
import kotlin.reflect.KFunction
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource

/** A client command group from a `@Group` object; its commands and subgroups are Noba's own kinds too. */
class NobaClientCommandGroup(instance: Any) : GroupCommand<FabricClientCommandSource>(instance) {
    /**
     * Both factories are overridden so that nested groups also build Noba commands, and suspend
     * handling applies at every depth.
     */
    override fun createCommand(function: KFunction<*>) = NobaClientCommand(function, instance)
    override fun createGroup(instance: Any) = NobaClientCommandGroup(instance)
}
