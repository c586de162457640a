// Stand-in for the game's cycling option button: a press steps to the next value, shows "name: value" and calls
// back with the new value.
package net.minecraft.client.gui.components

import java.util.function.Function
import java.util.function.Supplier
import net.minecraft.client.OptionInstance
import net.minecraft.client.input.InputWithModifiers
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.resources.Identifier

open class CycleButton<T>(
    x: Int, y: Int, width: Int, height: Int,
    message: Component,
    private val name: Component,
    private var index: Int,
    var value: T,
    private val defaultValueSupplier: Supplier<T>,
    private val values: ValueListSupplier<T>,
    private val valueStringifier: Function<T, Component>,
    private val narrationProvider: Function<CycleButton<T>, MutableComponent>,
    private val onValueChange: OnValueChange<T>,
    private val tooltipSupplier: OptionInstance.TooltipSupplier<T>,
    private val displayState: DisplayState,
    private val spriteSupplier: SpriteSupplier<T>,
) : AbstractButton(x, y, width, height, message) {
    fun interface OnValueChange<T> {
        fun onValueChange(button: CycleButton<T>, value: T)
    }

    fun interface SpriteSupplier<T> {
        fun apply(button: CycleButton<T>, value: T): Identifier?
    }

    enum class DisplayState { NAME_AND_VALUE, VALUE, NAME }

    interface ValueListSupplier<T> {
        fun getSelectedList(): List<T>

        companion object {
            fun <T> create(values: Collection<T>): ValueListSupplier<T> = object : ValueListSupplier<T> {
                private val list = values.toList()
                override fun getSelectedList() = list
            }
        }
    }

    /**
     * A press always steps forward here; the game steps back when Shift is held.
     */
    override fun onPress(input: InputWithModifiers) = cycleValue(1)

    private fun cycleValue(step: Int) {
        val list = values.getSelectedList()
        index = Math.floorMod(index + step, list.size)
        value = list[index]
        message = if(displayState == DisplayState.VALUE) valueStringifier.apply(value)
            else CommonComponents.optionNameValue(name, valueStringifier.apply(value))
        // No tooltip is set for the new value here, unlike the game, which refreshes it from the
        // tooltip supplier.
        onValueChange.onValueChange(this, value)
    }

    fun createDefaultNarrationMessage(): MutableComponent = Component.literal(message.string)
}
