// Stand-in for the Hypixel Mod API's Fabric payload carrying a serverbound packet.
package net.hypixel.modapi.fabric.payload

import net.hypixel.modapi.packet.HypixelPacket

/**
 * This stub only holds the packet and has no payload id or codec, unlike the Mod API's payload, so
 * it cannot be written.
 */
class ServerboundHypixelPayload(private val packet: HypixelPacket)
