/*
 * A bound mutable property reference to RepoConfig.source, whose getter signature names the nested
 * RepoDownloader Platform type. Get and set act directly on the receiver.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.RepoConfig
import dev.telnezo.noba.repo.RepoDownloader
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RepoSourceProperty(instance: Any?) : MutablePropertyReference0Impl(instance, RepoConfig::class.java, "source", "getSource()Ldev/telnezo/noba/repo/RepoDownloader\$Platform;", 0) {
    override fun get() = (receiver as RepoConfig).source
    /**
     * Anything that isn't a Platform, null included, fails the cast before source is written.
     */
    override fun set(value: Any?) {
        (receiver as RepoConfig).source = value as RepoDownloader.Platform
    }
}
