/*
 * Defines a gate that is checked before an action and marked after it.
 */
package dev.telnezo.noba.utils.cooldown

interface Cooldown {
    fun isOnCooldown(): Boolean

    fun mark()

    operator fun plus(other: Cooldown): Cooldown = CombinedCooldown(listOf(this, other))

    companion object {
        // Locking on the cooldown keeps check, run and mark as one step; if runnable throws, mark
        // is skipped.
        inline fun Cooldown.withCooldown(runnable: () -> Unit) = synchronized(this) {
            if(!isOnCooldown()) {
                runnable.invoke()
                mark()
            }
        }
    }
}
