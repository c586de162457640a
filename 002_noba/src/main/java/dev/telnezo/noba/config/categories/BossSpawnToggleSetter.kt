/*
 * Returns a lambda that passes each toggle state to binding.set when it is called, not when it is
 * created.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding

fun BossSpawnToggleSetter(binding: BooleanWithColorBinding<*>): (Boolean) -> Unit = { status ->
    binding.set(status)
}
