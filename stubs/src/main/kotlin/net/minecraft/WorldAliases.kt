// Intermediary names of Minecraft's block classes (stand-ins under their Mojang names).
package net.minecraft

typealias class_2248 = net.minecraft.world.level.block.Block
typealias class_2680 = net.minecraft.world.level.block.state.BlockState
typealias class_6862<T> = net.minecraft.tags.TagKey<T>
typealias class_2246 = net.minecraft.world.level.block.Blocks
