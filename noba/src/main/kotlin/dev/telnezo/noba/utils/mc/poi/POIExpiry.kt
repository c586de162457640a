package dev.telnezo.noba.utils.mc.poi

/** When a marked point of interest is dropped: [MarkedPOIManager] asks each tick. */
fun interface POIExpiry {
    /**
     * Checked every tick while the point is marked. true drops it.
     */
    fun isExpired(poi: PointOfInterest): Boolean
}
