package dev.telnezo.noba.features.ui.infobox.functions

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Marker class to tell the KSP compiler to generate a [Functions] instance for providing info box functions
 * more ergonomically.
 *
 * All [Function]-annotated object functions can be used to create [InfoBoxFunction] instances to be used via
 * [FunctionManager].
 *
 * @see [Function]
 * @see [InfoBoxFunction]
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class InfoBoxModule
