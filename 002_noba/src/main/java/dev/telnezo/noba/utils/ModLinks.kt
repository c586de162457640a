/*
 * Supplies the git and Discord links, taken from a RepoManager-registered delegate given
 * links.json, or from built-in constants when that yields null.
 */
package dev.telnezo.noba.utils

import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.impl.FileRepoData
import kotlinx.serialization.Serializable

@Serializable
data class ModLinks(
    val git: String,
    val discord: String,
) {
    companion object {
        private const val GIT = "https://git.example/modauthor/ModProject"
        private const val DISCORD = "https://chat.example/invite"

        /**
         * Registration runs once, when the companion object initializes.
         */
        val INSTANCE: ModLinks? by FileRepoData(ModLinks::class.simpleName!!, "links.json", serializer()).also {
            RepoManager.register(it)
        }

        val FALLBACK = ModLinks(GIT, DISCORD)

        /**
         * Returns FALLBACK whenever INSTANCE is null.
         */
        fun get() = INSTANCE ?: FALLBACK
    }
}
