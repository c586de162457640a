package dev.telnezo.noba.config.util.neptune

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.utils.NobaColor

class BooleanWithColorBinding<C : NobaColor> @PublishedApi internal constructor(
    private val boolean: IMutableConfigEntry<Boolean>,
    private val color: IMutableConfigEntry<C>,
) : OptionBinding<Pair<Boolean, C>> {
    /**
     * These overloads let callers update one half without building a pair; the other entry keeps
     * its current value.
     */
    fun set(value: Boolean) { boolean.value = value }
    fun set(value: C) { color.value = value }
    /**
     * Reads both entries fresh on each call, so the pair reflects any change made directly to
     * either entry.
     */
    override fun get(): Pair<Boolean, C> = boolean.value to color.value
    override fun set(value: Pair<Boolean, C>) {
        boolean.value = value.first
        color.value = value.second
    }
    /**
     * The whole option is greyed out when the boolean entry is overridden, even though the colour
     * entry alone may still be settable.
     */
    override fun isDisabled(): Boolean = boolean.isOverridden()
    override fun getDefault(): Pair<Boolean, C> = super.getDefault()
}
