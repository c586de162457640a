package dev.telnezo.noba.core

/** The game mode of a SkyBlock profile. */
enum class SkyBlockProfile {
    /**
     * STRANDED is the only profile mode listed, and other modes have no constant.
     */
    STRANDED,
}
