/*
 * Predicate that returns true only for Player instances; null and every other value give false.
 */
package dev.telnezo.noba.features.general

import net.minecraft.world.entity.player.Player

object PlayerFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is Player
}
