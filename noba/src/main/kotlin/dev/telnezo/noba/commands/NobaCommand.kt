/*
 * Root noba command group: init registers this object on first access, fields expose the repo,
 * ignore and debug objects, and discord opens the Discord link from ModLinks with the system
 * handler.
 */
package dev.telnezo.noba.commands

import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.commands.debug.DebugCommands
import dev.telnezo.noba.events.chat.ClientCommandRegistration
import dev.telnezo.noba.utils.ModLinks
import net.minecraft.util.Util

@Group("noba")
object NobaCommand {
    val repo = RepoCommands
    val ignore = IgnoreCommand
    val debug = DebugCommands

    init {
        ClientCommandRegistration.registerGroup(this)
    }

    @Command
    fun discord() {
        Util.getPlatform().openUri(ModLinks.get().discord)
    }
}
