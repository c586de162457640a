// Stand-in for a registry holder (plain: the value it holds).
package net.minecraft.core

interface Holder<T> {
    fun value(): T

    // intermediary names
    fun comp_349(): T = value()

    class Reference<T>(private val value: T) : Holder<T> {
        override fun value() = value
    }
}
