/*
 * Wraps forgejoHost of a given RepoConfig as a mutable property reference whose reported signature
 * is the String getter.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.RepoConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RepoForgejoHostProperty(instance: Any?) : MutablePropertyReference0Impl(instance, RepoConfig::class.java, "forgejoHost", "getForgejoHost()Ljava/lang/String;", 0) {
    override fun get() = (receiver as RepoConfig).forgejoHost
    /**
     * A null or non-String value fails the cast and throws, leaving forgejoHost unchanged.
     */
    override fun set(value: Any?) {
        (receiver as RepoConfig).forgejoHost = value as String
    }
}
