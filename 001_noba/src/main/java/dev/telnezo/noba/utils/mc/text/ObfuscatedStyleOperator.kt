/*
 * UnaryOperator that returns method_36141 called on its class_2583 argument with the flag fixed at
 * construction.
 */
package dev.telnezo.noba.utils.mc.text

import java.util.function.UnaryOperator

import net.minecraft.class_2583

class ObfuscatedStyleOperator(private val obfuscated: Boolean) : UnaryOperator<class_2583> {
    override fun apply(it: class_2583): class_2583 = it.method_36141(obfuscated)
}
