// Stand-in for Minecraft's StringRepresentable: a value with a serialized name.
package net.minecraft.util

interface StringRepresentable {
    fun getSerializedName(): String

    fun method_15434(): String = getSerializedName()
}
