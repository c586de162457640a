/*
 * Matches any value that is a class_1657 instance, for use as a filter.
 */
package dev.telnezo.noba.features.general

import net.minecraft.class_1657

object PlayerPredicate : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is class_1657
}
