// Stand-in for the client's game mode (plain): container clicks are printed as sent to the server.
package net.minecraft.client.multiplayer

import net.minecraft.world.inventory.ContainerInput

class MultiPlayerGameMode {
    fun handleInventoryMouseClick(containerId: Int, slotId: Int, button: Int, input: ContainerInput) {
        println("[sent] click container $containerId slot $slotId button $button $input")
    }
}
