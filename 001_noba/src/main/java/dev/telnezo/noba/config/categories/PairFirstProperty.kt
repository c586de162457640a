/*
 * An unbound property reference to Pair.first, which reads first from whatever Pair is passed as
 * receiver.
 */
package dev.telnezo.noba.config.categories

import kotlin.jvm.internal.PropertyReference1Impl

internal object PairFirstProperty : PropertyReference1Impl(Pair::class.java, "first", "getFirst()Ljava/lang/Object;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Pair<*, *>).first
    }
}
