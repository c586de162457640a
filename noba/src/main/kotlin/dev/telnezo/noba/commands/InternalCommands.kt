/*
 * Commands under the nobainternal group that the mod's chat buttons run: action runs a click
 * action by its id, and update starts UpdateManager's update.
 */
package dev.telnezo.noba.commands

import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.core.updates.UpdateManager
import dev.telnezo.noba.events.chat.ClientCommandRegistration
import dev.telnezo.noba.utils.mc.chat.ClickActions

/** Commands that the mod's own chat buttons run. */
@Group("nobainternal")
object InternalCommands {
    init {
        // The group is registered when the object is first touched, since that is when the init
        // block runs.
        ClientCommandRegistration.registerGroup(this)
    }

    @Command
    fun action(id: String) {
        ClickActions.runClickAction(id)
    }

    @Command
    suspend fun update() {
        UpdateManager.update()
    }
}
