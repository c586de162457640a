// Stand-in for the Hypixel Mod API's party info reply: whether the player is in a party, and its members.
package net.hypixel.modapi.packet.impl.clientbound

import java.util.UUID
import net.hypixel.modapi.packet.ClientboundHypixelPacket

class ClientboundPartyInfoPacket(val isInParty: Boolean, val memberMap: Map<UUID, PartyMember>) : ClientboundHypixelPacket {
    class PartyMember(val uuid: UUID, val role: PartyRole)

    enum class PartyRole { LEADER, MOD, MEMBER }
}
