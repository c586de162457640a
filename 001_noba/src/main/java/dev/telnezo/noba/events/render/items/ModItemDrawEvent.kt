/*
 * Event subtype of ItemDrawEvent carrying a class_1799 stack and optional source.
 */
package dev.telnezo.noba.events.render.items

import net.minecraft.class_1799

/**
 * source stays null unless the caller passes one.
 */
class ModItemDrawEvent(override val stack: class_1799, val source: String? = null) : ItemDrawEvent()
