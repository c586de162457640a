package dev.telnezo.noba.commands

import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.commands.debug.DebugCommands
import dev.telnezo.noba.events.chat.ClientCommandRegistration

@Group("noba")
object NobaCommand {
    val ignore = IgnoreCommand
    val debug = DebugCommands

    init {
        ClientCommandRegistration.registerGroup(this)
    }
}
