// Stand-in for the Hypixel Mod API's serverbound packet type.
package net.hypixel.modapi.packet

interface HypixelPacket
