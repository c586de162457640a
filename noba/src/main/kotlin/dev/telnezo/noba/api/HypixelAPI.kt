package dev.telnezo.noba.api

import dev.telnezo.noba.core.DebugFlag
import dev.telnezo.noba.events.hypixel.ServerChangeEvent
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.hypixel.modapi.HypixelModAPI
import net.hypixel.modapi.packet.impl.clientbound.ClientboundHelloPacket
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket

/** Whether the client is on Hypixel, and where, from the Hypixel Mod API. */
object HypixelAPI {
    var onHypixel: Boolean = false
        private set

    /** The last location the server sent; null until one arrives and after leaving. */
    var location: ClientboundLocationPacket? = null
        private set

    /** Shows each received Mod API packet in chat. */
    private val VERBOSE_MOD_API = DebugFlag.createPersistent("verbose_mod_api")

    init {
        val modApi = HypixelModAPI.getInstance()
        // Hello only marks onHypixel; the location comes in its own packet.
        modApi.createHandler(ClientboundHelloPacket::class.java) {
            VERBOSE_MOD_API.logString { "Received $it" }
            onHypixel = true
        }
        // Event packets must be subscribed to before the server sends them, so this comes before
        // the handler below matters.
        modApi.subscribeToEventPacket(ClientboundLocationPacket::class.java)
        modApi.createHandler(ClientboundLocationPacket::class.java) {
            VERBOSE_MOD_API.logString { "Received $it" }
            location = it
            // location is set before the dispatch, so listeners reading HypixelAPI.location see
            // the new value.
            ServerChangeEvent.EVENT.dispatch(ServerChangeEvent(it))
        }
        // Reset on disconnect, so a later server starts with false and null until told otherwise.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ ->
            onHypixel = false
            location = null
        }
    }
}
