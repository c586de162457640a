/*
 * Combines two pickup counts into their sum, so 2 and 5 give 7.
 */
package dev.telnezo.noba.features.inventory

private class PickupCountMerger2 : (Int, Int) -> Int {
    override fun invoke(left: Int, right: Int): Int {
        return left + right
    }
}
