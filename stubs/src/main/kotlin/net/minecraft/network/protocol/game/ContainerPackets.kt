// Stand-in for the container packets (plain): opening a screen, its contents, one slot, closing.
package net.minecraft.network.protocol.game

import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.Packet
import net.minecraft.world.item.ItemStack

/**
 * Carries a row count where the game's packet carries a menu type.
 */
class ClientboundOpenScreenPacket(val containerId: Int, val rows: Int, val title: Component) : Packet<Any>

data class ClientboundContainerSetContentPacket(val containerId: Int, val stateId: Int, val items: List<ItemStack>, val carriedItem: ItemStack) : Packet<Any> {
    fun containerId() = containerId
}

class ClientboundContainerSetSlotPacket(val containerId: Int, val stateId: Int, val slot: Int, val item: ItemStack) : Packet<Any> {
    fun method_11450() = slot
}

class ClientboundContainerClosePacket(val containerId: Int) : Packet<Any>

class ServerboundContainerClosePacket(val containerId: Int) : Packet<Any>
