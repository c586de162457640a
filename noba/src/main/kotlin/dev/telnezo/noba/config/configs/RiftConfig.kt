/*
 * Holds Rift settings: three alert toggles that start off, plus a warp target whose nested enum
 * has only the value NONE.
 */
package dev.telnezo.noba.config.configs

import dev.telnezo.noba.config.core.AbstractCategory

class RiftConfig : AbstractCategory() {
    var freeInfusionAlert by option(false)
    var splitStealAlert by option(false)
    var splitStealItemCooldown by option(false)
    var warpTarget by option(WarpTarget.NONE)

    enum class WarpTarget { NONE }
}
