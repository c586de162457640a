// Intermediary names of the item, container and screen stand-ins.
package net.minecraft

typealias class_1792 = net.minecraft.world.item.Item
typealias class_1735 = net.minecraft.world.inventory.Slot
typealias class_1703 = net.minecraft.world.inventory.AbstractContainerMenu
typealias class_1713 = net.minecraft.world.inventory.ContainerInput
typealias class_1263 = net.minecraft.world.Container
typealias class_1661 = net.minecraft.world.entity.player.Inventory
typealias class_465<T> = net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<T>
typealias class_490 = net.minecraft.client.gui.screens.inventory.InventoryScreen
typealias class_7923 = net.minecraft.core.registries.BuiltInRegistries
typealias class_2653 = net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket
