/*
 * Declares max and good levels, and average falls back to good unless it is overridden.
 */
package dev.telnezo.noba.core.enchantments

import kotlinx.serialization.Serializable

@Serializable
sealed interface BaseEnchantment {
    val max: Int

    val good: Int

    val average: Int get() = good
}
