// Stand-in for the game's option type: only its tooltip supplier is used.
package net.minecraft.client

import net.minecraft.client.gui.components.Tooltip

class OptionInstance<T> {
    fun interface TooltipSupplier<T> {
        fun apply(value: T): Tooltip?
    }
}
