/*
 * Stores a new toggle state into a BooleanWithColorBinding, fitting where a (Boolean) -> Unit is
 * expected.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.utils.NobaColor
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("UNCHECKED_CAST")
class HideonleafToggleSetter(binding: BooleanWithColorBinding<NobaColor>) : FunctionReferenceImpl(1, binding, BooleanWithColorBinding::class.java, "set", "set(Z)V", 0), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        (this.receiver as BooleanWithColorBinding<NobaColor>).set(value)
    }
}
