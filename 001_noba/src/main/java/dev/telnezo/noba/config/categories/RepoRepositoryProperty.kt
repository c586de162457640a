/*
 * A bound mutable property reference reading and writing the repository string of one RepoConfig
 * receiver.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.RepoConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RepoRepositoryProperty(instance: Any?) : MutablePropertyReference0Impl(instance, RepoConfig::class.java, "repository", "getRepository()Ljava/lang/String;", 0) {
    override fun get() = (receiver as RepoConfig).repository
    /**
     * Anything but a String, null included, throws before repository is assigned.
     */
    override fun set(value: Any?) {
        (receiver as RepoConfig).repository = value as String
    }
}
