/*
 * Binds one key of a repo-backed map to a fallback, resolving the key on every read and using the
 * fallback when the key is absent. In a development environment, reads may log a missing or
 * overridden key, throttled per handle.
 */
package dev.telnezo.noba.repo.handles

import dev.telnezo.noba.Noba
import dev.telnezo.noba.core.DebugFlag
import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.utils.CooldownManager
import kotlin.reflect.KProperty
import kotlin.time.Duration.Companion.seconds
import net.fabricmc.loader.api.FabricLoader

internal val SUPPRESS_OVERRIDE_WARNINGS_FLAG = DebugFlag.createPersistent("silence_repo_overrides")

class RepoHandle<T>(
    private val source: AbstractRepoData<Map<String, T>>,
    private val key: String,
    internal val fallback: T,
) {
    val value: T get() = run {
        if(FabricLoader.getInstance().isDevelopmentEnvironment) nagAboutIssuesInDevEnv()
        source.value.getOrDefault(key, fallback)
    }

    val overridden: Boolean get() {
        val current = source.value.getOrDefault(key, fallback)
        // Regex values are compared by pattern text, so a repo entry with the fallback's pattern
        // is not an override.
        return if(fallback is Regex && current is Regex) current.pattern != fallback.pattern
        else current != fallback
    }

    private val lastDevEnvWarning = CooldownManager(0.5.seconds)

    private fun nagAboutIssuesInDevEnv() {
        if(SUPPRESS_OVERRIDE_WARNINGS_FLAG.get()) return

        if(lastDevEnvWarning.isOnCooldown()) return

        // When the key exists and matches the fallback, this returns without starting the
        // cooldown, so the next read checks again.
        val message = when {
            !source.value.containsKey(key) -> "{} does not exist in source {}"
            overridden -> "{} is being overridden from repo in source {}"
            else -> return
        }

        Noba.LOGGER.warn(message, key, source)

        lastDevEnvWarning.startCooldown()
    }

    operator fun getValue(instance: Any?, property: KProperty<*>): T = value

    override fun toString(): String = "RepoHandle(source=$source, key=$key, fallback=$fallback, value=$value)"

    // hands out handles for a source, each key only once
    class Provider<T>(val source: AbstractRepoData<Map<String, T>>) {
        private val lock = Any()
        internal val handles: MutableMap<String, RepoHandle<T>> = mutableMapOf()

        /**
         * The lock makes the duplicate check and the insert atomic, and a reused key throws
         * IllegalArgumentException.
         */
        operator fun get(key: String, fallback: T): RepoHandle<T> = synchronized(lock) {
            require(key !in handles) { "$key has already been used" }

            RepoHandle(source, key, fallback).also { handles[key] = it }
        }
    }
}
