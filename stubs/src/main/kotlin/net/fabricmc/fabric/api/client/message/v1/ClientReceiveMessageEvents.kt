// Stand-in for Fabric API's received-message callbacks for server (game) messages; the host runs them for `chat`.
package net.fabricmc.fabric.api.client.message.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.network.chat.Component

object ClientReceiveMessageEvents {
    fun interface AllowGame { fun allowReceiveGameMessage(message: Component, overlay: Boolean): Boolean }
    fun interface ModifyGame { fun modifyReceivedGameMessage(message: Component, overlay: Boolean): Component }

    /** A message any listener refuses is not shown. */
    @JvmField
    val ALLOW_GAME = Event<AllowGame> { l -> AllowGame { m, o -> l.all { it.allowReceiveGameMessage(m, o) } } }

    /** Each listener gets the previous one's result. */
    @JvmField
    val MODIFY_GAME = Event<ModifyGame> { l -> ModifyGame { m, o -> l.fold(m) { msg, it -> it.modifyReceivedGameMessage(msg, o) } } }
}
