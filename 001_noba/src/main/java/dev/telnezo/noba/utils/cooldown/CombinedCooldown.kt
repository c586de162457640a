/*
 * Treats a list of cooldowns as one: active while any member is active, and marking marks all of
 * them.
 */
package dev.telnezo.noba.utils.cooldown

class CombinedCooldown(private val cooldowns: List<Cooldown>) : Cooldown {
    override fun isOnCooldown() = cooldowns.any(Cooldown::isOnCooldown)

    override fun mark() {
        cooldowns.forEach(Cooldown::mark)
    }

    /**
     * Flattens combined operands, so a + b + c holds three members rather than nested groups.
     */
    override operator fun plus(other: Cooldown): Cooldown = CombinedCooldown(when(other) {
        is CombinedCooldown -> cooldowns + other.cooldowns
        else -> cooldowns + other
    })
}
