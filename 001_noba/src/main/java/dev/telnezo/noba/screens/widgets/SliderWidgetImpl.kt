/*
 * Lets the vanilla slider, whose position is a fraction from 0 to 1, edit an Int, Float or Double
 * setting in steps over a range. Each factory maps the current setting into that fraction with
 * convertToDouble. It also builds one convertFromDouble mapping back to the setting's type, which
 * both the label formatter and the setter use, so the text shown and the value stored come from
 * the same rounding. updateMessage rebuilds the label as name plus formatted value, and applyValue
 * hands the converted value to the caller's setter.
 */
package dev.telnezo.noba.screens.widgets

import it.unimi.dsi.fastutil.doubles.Double2FloatFunction
import it.unimi.dsi.fastutil.doubles.Double2IntFunction
import it.unimi.dsi.fastutil.doubles.Double2ObjectFunction
import it.unimi.dsi.fastutil.floats.Float2ObjectFunction
import it.unimi.dsi.fastutil.floats.FloatConsumer
import it.unimi.dsi.fastutil.ints.Int2ObjectFunction

import java.util.function.Consumer
import java.util.function.DoubleConsumer
import java.util.function.Function
import java.util.function.IntConsumer

import kotlin.math.roundToInt

import net.minecraft.client.gui.components.AbstractSliderButton
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

/**
 * Private, so instances come only from the typed factories; the starting fraction is clamped to
 * 0..1 before it reaches the slider.
 */
class SliderWidgetImpl private constructor(
	width: Int,
	private val text: Component,
	value: Double,
	private val formatter: Double2ObjectFunction<Component>,
	private val setter: DoubleConsumer,
) : AbstractSliderButton(0, 0, width, 20, text, value.coerceIn(0.0, 1.0)) {
	/**
	 * Builds the "name: value" label at once, since super only received the bare text.
	 */
	init {
		this.updateMessage()
	}

	override fun updateMessage() {
		this.message = CommonComponents.optionNameValue(text, formatter.apply(this.value))
	}

	override fun applyValue() {
		this.setter.accept(this.value)
	}

	companion object {
		fun ofInt(
			width: Int,
			text: Component,
			range: IntRange,
			step: Int,
			current: Int,
			setter: IntConsumer,
			formatter: Int2ObjectFunction<Component>,
		): SliderWidgetImpl {
			val fromDouble = Double2IntFunction { convertFromDouble(range, step, it) }
			return SliderWidgetImpl(
				width,
				text,
				convertToDouble(range, current),
				Double2ObjectFunction { formatter.apply(fromDouble[it]) },
				DoubleConsumer { setter.accept(fromDouble[it]) }
			)
		}

		/**
		 * The fraction first snaps to a whole number in the range and then to the nearest multiple
		 * of step counted from min. For example, range 0..10, step 3 and fraction 0.95 give
		 * round(9.5) = 10, then round(10 / 3) = 3 steps, so the result is 9.
		 */
		private fun convertFromDouble(range: IntRange, step: Int, value: Double): Int {
			// Runs on every conversion, and init already calls it through the formatter, so a step
			// of zero or less throws while the widget is being built.
			require(step > 0) { "step must be a positive value" }

			val min = range.first
			val max = range.last

			val thisValue = min + ((max - min) * value).roundToInt()
			val steps = ((thisValue - min).toDouble() / step).roundToInt()
			// The clamp catches steps that round past max: range 0..10, step 4 and fraction 1.0
			// give 3 steps, or 12, which becomes 10.
			return (min + steps * step).coerceIn(min, max)
		}

		private fun convertToDouble(range: IntRange, value: Int): Double {
			val min = range.first
			val max = range.last

			// Range 0..10 with value 4 gives 0.4; values outside the range clamp to 0 or 1.
			val value = (value - min).toDouble() / (max - min)
			return value.coerceIn(0.0, 1.0)
		}

		fun ofFloat(
			width: Int,
			text: Component,
			range: ClosedRange<Float>,
			step: Float,
			current: Float,
			setter: FloatConsumer,
			formatter: Float2ObjectFunction<Component>,
		): SliderWidgetImpl {
			val fromDouble = Double2FloatFunction { convertFromDouble(range, step, it) }
			return SliderWidgetImpl(
				width,
				text,
				convertToDouble(range, current),
				Double2ObjectFunction { formatter.apply(fromDouble[it]) },
				DoubleConsumer { setter.accept(fromDouble[it]) }
			)
		}

		/**
		 * Same snapping as the Int version, but without the first rounding to whole numbers. Range
		 * 0.5..2, step 0.25 and fraction 0.3 give 0.95, then round(1.8) = 2 steps, so the result
		 * is 1.0.
		 */
		private fun convertFromDouble(range: ClosedRange<Float>, step: Float, value: Double): Float {
			require(step > 0) { "step must be a positive value" }

			val min = range.start
			val max = range.endInclusive

			val thisValue = min + (max - min) * value
			val steps = ((thisValue - min) / step).roundToInt()
			return (min + steps * step).coerceIn(min, max)
		}

		private fun convertToDouble(range: ClosedRange<Float>, value: Float): Double {
			val min = range.start
			val max = range.endInclusive

			val value = (value - min).toDouble() / (max - min)
			return value.coerceIn(0.0, 1.0)
		}

		fun ofDouble(
			width: Int,
			text: Component,
			range: ClosedRange<Double>,
			step: Double,
			current: Double,
			setter: Consumer<Double>,
			formatter: Function<Double, Component>,
		): SliderWidgetImpl {
			// A plain Kotlin lambda here, because the setter and formatter take boxed Doubles
			// rather than fastutil primitives.
			val fromDouble = { new: Double -> convertFromDouble(range, step, new) }
			return SliderWidgetImpl(
				width,
				text,
				convertToDouble(range, current),
				Double2ObjectFunction { formatter.apply(fromDouble(it)) },
				DoubleConsumer { setter.accept(fromDouble(it)) }
			)
		}

		/**
		 * Same step snapping as the Float version, done entirely in Double.
		 */
		private fun convertFromDouble(range: ClosedRange<Double>, step: Double, value: Double): Double {
			require(step > 0) { "step must be a positive value" }

			val min = range.start
			val max = range.endInclusive

			val thisValue = min + (max - min) * value
			val steps = ((thisValue - min) / step).roundToInt()
			return (min + steps * step).coerceIn(min, max)
		}

		private fun convertToDouble(range: ClosedRange<Double>, value: Double): Double {
			val min = range.start
			val max = range.endInclusive

			val value = (value - min) / (max - min)
			return value.coerceIn(0.0, 1.0)
		}
	}
}
