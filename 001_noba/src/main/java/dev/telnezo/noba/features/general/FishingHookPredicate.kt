/*
 * Matches any value that is a class_1536 instance, for use as a filter.
 */
package dev.telnezo.noba.features.general

import net.minecraft.class_1536

object FishingHookPredicate : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is class_1536
}
