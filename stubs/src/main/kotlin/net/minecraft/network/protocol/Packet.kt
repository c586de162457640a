// Stand-in for a Minecraft network packet (plain: the packet classes carry their fields only).
package net.minecraft.network.protocol

interface Packet<T>
