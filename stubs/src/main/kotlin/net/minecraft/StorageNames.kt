// Intermediary class names of the NBT stand-ins and of Util, as the storage files import them.
package net.minecraft

typealias class_156 = net.minecraft.util.Util
typealias class_2487 = net.minecraft.nbt.CompoundTag
typealias class_2505 = net.minecraft.nbt.NbtAccounter
typealias class_2507 = net.minecraft.nbt.NbtIo
