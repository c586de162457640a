/*
 * Mineshaft waypoint kinds, each drawn only while its own config toggle is on.
 */
package dev.telnezo.noba.features.mining.glacitemineshaft

enum class MineshaftWaypointType {
    ENTRANCE,
    LADDER,
    CORPSE,
}
