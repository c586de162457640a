/*
 * Predicate that returns true only for FishingHook instances; null and every other value give
 * false.
 */
package dev.telnezo.noba.features.general

import net.minecraft.world.entity.projectile.FishingHook

object FishingHookFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is FishingHook
}
