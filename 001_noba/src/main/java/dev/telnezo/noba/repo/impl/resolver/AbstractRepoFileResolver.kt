/*
 * Maps a requested repo file name to a path. It first checks an optional redirects.json, whose
 * entries swap the name for another when their condition holds. Subclasses supply the base lookup
 * through get, and resolve applies it to the redirected name or the original one.
 */
package dev.telnezo.noba.repo.impl.resolver

import dev.telnezo.noba.Noba
import dev.telnezo.noba.repo.RepoFileResolver
import dev.telnezo.noba.repo.util.conditions.RepoCondition
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.jvm.JvmInline

abstract class AbstractRepoFileResolver : RepoFileResolver {
    /**
     * Read once, on first use. A missing file means no redirects. The file is fetched through get
     * directly, so it is never itself redirected.
     */
    private val redirects: Redirects? by lazy {
        val file = get("redirects.json")
        if(file.exists()) json.decodeFromString<Redirects?>(file.readText())
        else null
    }

    /**
     * Returns null when no entry exists or its condition fails, so resolve falls back to the
     * requested name.
     */
    private fun resolveRedirect(path: String): String? {
        val redirect = this.redirects?.get(path) ?: return null

        // Check if the redirect's condition is met
        if(redirect.`if`.check()) {
            Noba.LOGGER.debug("Redirecting repo file {} to {}", path, redirect.to)
            return redirect.to
        } else {
            return null
        }
    }

    final override fun resolve(path: String): Path {
        return this.get(this.resolveRedirect(path) ?: path)
    }

    protected abstract fun get(fileName: String): Path

    companion object {
        @Serializable
        @JvmInline
        private value class Redirects(val redirects: Map<String, Redirect>) {
            operator fun get(key: String): Redirect? = redirects[key]
        }

        @Serializable
        private data class Redirect(val to: String, val `if`: RepoCondition)
    }
}
