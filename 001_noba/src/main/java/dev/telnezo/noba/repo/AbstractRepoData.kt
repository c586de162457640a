/*
 * Holds the current parsed contents of one repo file, and can be read as a Kotlin property
 * delegate. Loading is left to subclasses.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.utils.serializers.RegexKSerializer
import kotlin.reflect.KProperty
import kotlin.text.Regex

abstract class AbstractRepoData<T>(protected val file: String) : IRepoReloadable<T> {
    abstract var value: T
        protected set

    /**
     * Reads value at every access, so a property declared with `by` sees each reload.
     */
    operator fun getValue(instance: Any?, property: KProperty<*>): T = value

    /**
     * Replaces the whole value, not a merge.
     */
    override fun apply(loaded: T) {
        value = loaded
    }

    /**
     * Falls back to a fixed label when the class has no simple name.
     */
    override fun toString() = "${this::class.simpleName ?: "AbstractRepoData"}(file=$file)"

    // Shared repo files backing the regex, string and skull texture handles
    object Constants {
        val REGEX = Repo.map<Regex>("data/regexes.json", RegexKSerializer, "RegexPatterns")
        val STRINGS = Repo.map<String>("data/strings.json", name = "Strings")
        val SKULLS = Repo.map<String>("data/skull_textures.json", name = "SkullTextures")
    }
}
