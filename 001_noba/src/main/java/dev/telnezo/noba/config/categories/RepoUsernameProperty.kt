/*
 * Exposes one RepoConfig's username as a writable property reference, reporting its String getter
 * signature.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.RepoConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RepoUsernameProperty(instance: Any?) : MutablePropertyReference0Impl(instance, RepoConfig::class.java, "username", "getUsername()Ljava/lang/String;", 0) {
    override fun get() = (receiver as RepoConfig).username
    /**
     * Throws when the receiver isn't a RepoConfig or the value isn't a String.
     */
    override fun set(value: Any?) {
        (receiver as RepoConfig).username = value as String
    }
}
