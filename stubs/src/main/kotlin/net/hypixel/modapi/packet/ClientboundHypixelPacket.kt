// Stand-in for the Hypixel Mod API's clientbound packet type.
package net.hypixel.modapi.packet

interface ClientboundHypixelPacket
