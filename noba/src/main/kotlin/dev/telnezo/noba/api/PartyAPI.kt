package dev.telnezo.noba.api

import dev.telnezo.noba.utils.UUIDToNameLookup
import dev.telnezo.noba.utils.io.coroutines.runAsync
import java.util.UUID
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.hypixel.modapi.HypixelModAPI
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket
import net.hypixel.modapi.packet.impl.serverbound.ServerboundPartyInfoPacket

/** The player's party, asked of the Hypixel Mod API on each server change. */
object PartyAPI {
    /** Null when not in a party or not yet known. */
    var party: Party? = null
        private set

    init {
        val modApi = HypixelModAPI.getInstance()
        // Each location packet, that is each server change, asks for party info again, and the
        // reply replaces the party.
        modApi.createHandler(ClientboundLocationPacket::class.java) { modApi.sendPacket(ServerboundPartyInfoPacket()) }
        // A reply saying the player is not in a party clears this to null.
        modApi.createHandler(ClientboundPartyInfoPacket::class.java) { packet ->
            party = if(packet.isInParty) Party(packet.memberMap.values.map { Member(it.uuid, it.role) }) else null
        }
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> party = null }
    }

    class Party(val members: List<Member>)

    class Member(val uuid: UUID, val role: ClientboundPartyInfoPacket.PartyRole) {
        /** Null until the name lookup answers. */
        @Volatile
        var name: String? = null
            private set

        init {
            // Each Member starts its own lookup when it is built. name is volatile because the
            // async task writes it while other threads read it. A lookup that returns nothing
            // leaves it null.
            runAsync("party member name") { name = UUIDToNameLookup.lookup(uuid).await()?.username }
        }
    }
}
