/*
 * Merges two pickup counts by adding them, so 3 and 4 give 7.
 */
package dev.telnezo.noba.features.inventory

private class PickupCountMerger1 : (Int, Int) -> Int {
    override fun invoke(left: Int, right: Int): Int {
        return left + right
    }
}
