package dev.telnezo.noba.core.enchantments

import kotlinx.serialization.Serializable

/** Other tier thresholds for an enchantment on the items [when] matches. */
@Serializable
data class EnchantmentOverride(
    val `when`: EnchantmentCondition,
    override val max: Int,
    override val good: Int,
    override val average: Int = good,
) : BaseEnchantment
