/*
 * Exposes autoUpdate of a given RepoConfig as a bound mutable property reference with its JVM
 * getter signature.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.RepoConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RepoAutoUpdateProperty(instance: Any?) : MutablePropertyReference0Impl(instance, RepoConfig::class.java, "autoUpdate", "getAutoUpdate()Z", 0) {
    override fun get() = (receiver as RepoConfig).autoUpdate
    /**
     * A null or non-Boolean value fails the cast before the flag is written.
     */
    override fun set(value: Any?) {
        (receiver as RepoConfig).autoUpdate = value as Boolean
    }
}
