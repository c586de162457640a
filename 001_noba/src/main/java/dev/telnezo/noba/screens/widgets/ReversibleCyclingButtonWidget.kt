/*
 * A CycleButton that steps forward through its values on left click and backward on right click,
 * and does not react to the scroll wheel. The constructor builds the label either from the value
 * alone or as name plus value, and picks the matching display state. Companion factories build
 * buttons for booleans and enums and adapt a plain Consumer to the button's value-change callback.
 */
package dev.telnezo.noba.screens.widgets

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.mixins.accessors.CycleButtonAccessor
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.StringUtils
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Supplier
import kotlin.enums.enumEntries
import net.minecraft.client.OptionInstance
import net.minecraft.client.gui.components.CycleButton
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

/**
 * Order matters: from false one left click gives true, and a right click also gives true since the
 * list wraps.
 */
private val BOOLEAN = listOf(false, true)

/**
 * value is expected to be in values, because its indexOf position is passed as the starting index.
 */
class ReversibleCyclingButtonWidget<T : Any>(
    x: Int,
    y: Int,
    width: Int,
    height: Int,
    message: Component,
    value: T,
    values: List<T>,
    formatter: Function<T, Component>,
    callback: CycleButton.OnValueChange<T>,
    defaultValueSupplier: Supplier<T>,
    tooltipFactory: OptionInstance.TooltipSupplier<T> = OptionInstance.TooltipSupplier { null },
    optionTextOmitted: Boolean = false
) : CycleButton<T>(
    x, y, width, height,
    if (optionTextOmitted) formatter.apply(value)
    else CommonComponents.optionNameValue(message, formatter.apply(value)),
    message,
    values.indexOf(value), value, defaultValueSupplier,
    CycleButton.ValueListSupplier.create(values),
    formatter, CycleButton<T>::createDefaultNarrationMessage, callback, tooltipFactory,
    if (optionTextOmitted) CycleButton.DisplayState.VALUE else CycleButton.DisplayState.NAME_AND_VALUE,
    { _, _ -> null }
) {
    // Returning false means scrolling never changes the value and the event is left for other
    // handlers.
    override fun mouseScrolled(mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double): Boolean =
        false

    // Other buttons go to the base class, which is where a left click moves forward.
    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean {
        val button = click.button()

        // An inactive or hidden button consumes nothing and plays no sound.
        if (!active || !visible)
            return false

        if (button != InputConstants.MOUSE_BUTTON_RIGHT)
            return super.mouseClicked(click, doubled)

        // Right click steps back to the previous value
        playButtonClickSound(Client.instance.soundManager)
        (this as CycleButtonAccessor).invokeCycleValue(-1)

        // Returning true marks the right click as handled.
        return true
    }

    companion object {
        /**
         * The default format turns the value into its string, applies title() and wraps it as
         * text; the callback ignores the button and only gets the new value.
         */
        fun boolean(x: Int, y: Int, width: Int, height: Int, title: Component, initial: Boolean, defaultValue: Supplier<Boolean>, format: Function<Boolean, Component> = Function { with(StringUtils) { it.toString().title() }.toText() }, callback: Consumer<Boolean>): ReversibleCyclingButtonWidget<Boolean> =
            ReversibleCyclingButtonWidget(x, y, width, height, title, initial, BOOLEAN, format, { _, given -> callback.accept(given) }, defaultValue)

        /**
         * entries sets both which constants appear and the order they cycle in.
         */
        fun <T: Enum<T>> enum(x: Int, y: Int, width: Int, height: Int, title: Component, initial: T, defaultValue: Supplier<T>, entries: List<T>, format: Function<T, Component> = Function(::formatEnum), callback: Consumer<T>): ReversibleCyclingButtonWidget<T> =
            ReversibleCyclingButtonWidget(x, y, width, height, title, initial, entries, format, { _, given -> callback.accept(given) }, defaultValue)

        /**
         * Uses every constant of T in declaration order through enumEntries.
         */
        inline fun <reified T: Enum<T>> enum(x: Int, y: Int, width: Int, height: Int, title: Component, initial: T, defaultValue: Supplier<T>, format: Function<T, Component> = Function(::formatEnum), callback: Consumer<T>): ReversibleCyclingButtonWidget<T> =
            enum(x, y, width, height, title, initial, defaultValue, enumEntries<T>(), format, callback)

        /**
         * A NameableEnum shows its displayName; any other constant falls back to toText.
         */
        fun <T: Enum<T>> formatEnum(value: T): Component {
            if (value is NameableEnum) return value.displayName
            return value.toText()
        }
    }
}
