/*
 * Converts degrees to radians with Math.toRadians, so 180 gives π.
 */
package dev.telnezo.noba.utils.math

object MathUtils {
    fun toRadians(degrees: Double): Double = Math.toRadians(degrees)
}
