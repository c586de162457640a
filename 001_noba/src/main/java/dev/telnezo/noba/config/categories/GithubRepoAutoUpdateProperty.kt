/*
 * A writable property reference bound to one RepoConfig's autoUpdate flag, reporting the getter's
 * name and signature.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.RepoConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GithubRepoAutoUpdateProperty(instance: Any?) : MutablePropertyReference0Impl(instance, RepoConfig::class.java, "autoUpdate", "getAutoUpdate()Z", 0) {
    override fun get() = (receiver as RepoConfig).autoUpdate
    /**
     * Throws if the receiver isn't a RepoConfig or the value isn't a Boolean.
     */
    override fun set(value: Any?) {
        (receiver as RepoConfig).autoUpdate = value as Boolean
    }
}
