/*
 * UnaryOperator that returns method_30938 called on its class_2583 argument with the underline
 * flag fixed.
 */
package dev.telnezo.noba.utils.mc.text

import java.util.function.UnaryOperator

import net.minecraft.class_2583

class UnderlineStyleOperator(private val underline: Boolean) : UnaryOperator<class_2583> {
    override fun apply(it: class_2583): class_2583 = it.method_30938(underline)
}
