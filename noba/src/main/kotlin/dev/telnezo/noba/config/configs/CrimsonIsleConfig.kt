/*
 * Holds Crimson Isle settings in two sub-categories. Vanquisher announcements have a channel that
 * starts at HypixelChannel.ALL, and miniboss timers have a separate toggle for the in-world
 * respawn timer.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.utils.hypixel.HypixelChannel

class CrimsonIsleConfig : AbstractCategory() {
    @Object val announceVanquisher by category(AnnounceVanquisherConfig())
    @Object val minibossTimers by category(MinibossTimersConfig())

    class AnnounceVanquisherConfig : AbstractCategory() {
        var enabled by option(false)
        var announceChannel by option(HypixelChannel.ALL)
    }

    class MinibossTimersConfig : AbstractCategory() {
        var enabled by option(false)
        var showRespawnTimerInWorld by option(false)
    }
}
