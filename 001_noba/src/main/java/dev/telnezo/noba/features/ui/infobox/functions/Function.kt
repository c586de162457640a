/*
 * Marks functions exposed to InfoBox, with an optional name and required aliases.
 */
package dev.telnezo.noba.features.ui.infobox.functions

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION)
annotation class Function(val name: String = "", val aliases: Array<String>)
