// Stand-in for Minecraft's StringRepresentable: a value with a serialized name.
package net.minecraft.util

interface StringRepresentable {
    /** Implementations override this or its intermediary name [method_15434]; each defaults to the other. */
    fun getSerializedName(): String = method_15434()

    fun method_15434(): String = getSerializedName()
}
