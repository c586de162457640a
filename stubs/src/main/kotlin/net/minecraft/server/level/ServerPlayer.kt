// Stand-in for the server's side of a player (plain): same uuid as the client's player, its own inventory.
package net.minecraft.server.level

import java.util.UUID
import net.minecraft.core.HolderLookup
import net.minecraft.data.registries.VanillaRegistries
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ServerPlayer(override val uuid: UUID, name: Component) : Player(name) {
    fun registryAccess(): HolderLookup.Provider = VanillaRegistries.createLookup()

    fun addItem(stack: ItemStack): Boolean = inventory.add(stack)
}
