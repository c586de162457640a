/*
 * Three alignment constants, each exposed to class_3542 by its own name.
 */
package dev.telnezo.noba.ui

import net.minecraft.class_3542

enum class ElementAlignment : class_3542 {
	LEFT,
	CENTER,
	RIGHT;

	/**
	 * Returns the constant's name unchanged, for example "CENTER", in upper case.
	 */
	override fun method_15434() = name
}
