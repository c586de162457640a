/*
 * Maps each speed level to a nominal tick interval between moves, and getByTicks picks the nearest
 * one, so an average of 38 ticks gives THREE.
 */
package dev.telnezo.noba.features.galatea.beacon.impl

import kotlin.math.abs

enum class BeaconSpeed(val display: Int, val ticks: Int) {
    ONE(1, 55),
    TWO(2, 45),
    THREE(3, 35),
    FOUR(4, 25),
    FIVE(5, 15);

    companion object {
        fun getByTicks(averageTicks: Double): BeaconSpeed? =
            entries.minByOrNull { abs(it.ticks - averageTicks) }
    }
}
