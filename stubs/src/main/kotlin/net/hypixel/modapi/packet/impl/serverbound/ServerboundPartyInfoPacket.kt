// Stand-in for the Hypixel Mod API's party info request.
package net.hypixel.modapi.packet.impl.serverbound

import net.hypixel.modapi.packet.HypixelPacket

class ServerboundPartyInfoPacket : HypixelPacket
