/*
 * Creates repo data holders and registers each with RepoManager as it is made. It also gives out
 * handles that read shared regex, string and skull texture files, each with a default given in
 * code.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.repo.handles.HandleList
import dev.telnezo.noba.repo.handles.RepoHandle
import dev.telnezo.noba.repo.impl.DirectoryRepoData
import dev.telnezo.noba.repo.impl.FileRepoData
import dev.telnezo.noba.repo.impl.ListFileRepoData
import dev.telnezo.noba.repo.impl.MapFileRepoData
import kotlin.text.Regex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.intellij.lang.annotations.Language

object Repo {
    inline val JSON: Json get() = Noba.JSON

    /**
     * Loads one file as a single T. If no name is given, T must have a simple class name or the
     * `!!` throws.
     */
    inline fun <reified T> create(
        path: String,
        serializer: KSerializer<T> = serializer(),
        name: String = T::class.simpleName!!,
    ): AbstractRepoData<T> {
        // Registration happens before the holder is returned, so every call adds one more
        // registered instance.
        return FileRepoData(name, path, serializer).also { RepoManager.register(it) }
    }

    /**
     * Loads a file as a map of String keys to values of type T.
     */
    inline fun <reified T> map(
        path: String,
        serializer: KSerializer<T> = serializer(),
        name: String = T::class.simpleName!!,
    ): AbstractRepoData<Map<String, T>> {
        return MapFileRepoData(name, path, serializer).also { RepoManager.register(it) }
    }

    /**
     * Loads a file as a list of values of type T.
     */
    inline fun <reified T> list(
        path: String,
        serializer: KSerializer<T> = serializer(),
        name: String = T::class.simpleName!!,
    ): AbstractRepoData<List<T>> {
        return ListFileRepoData(name, path, serializer).also { RepoManager.register(it) }
    }

    /**
     * Loads every file in path that matches glob into one map. By default that means only *.json
     * files directly inside path.
     */
    inline fun <reified T> dir(
        path: String,
        serializer: KSerializer<T> = serializer(),
        glob: String = "*.json",
        recursive: Boolean = false,
        name: String = T::class.simpleName!!,
    ): AbstractRepoData<Map<String, T>> {
        return DirectoryRepoData(name, path, serializer, glob, recursive).also { RepoManager.register(it) }
    }

    /**
     * This overload takes existing handles, not a file path, and registers nothing.
     */
    fun <T : Any> list(
        vararg entries: RepoHandle<T>,
    ): List<T> = HandleList(entries.toList())

    /**
     * toRegex compiles the default right away, so a bad pattern throws at this call.
     */
    fun regex(
        key: String,
        @Language("RegExp") regex: String,
    ) = REGEX_PROVIDER[key, regex.toRegex()]

    fun string(
        key: String,
        string: String,
    ) = STRING_PROVIDER[key, string]

    fun skullTexture(key: String, skullTexture: String) =
        SKULL_TEXTURE_PROVIDER[key, skullTexture]

    /**
     * Each provider reads one of the shared files in AbstractRepoData.Constants.
     */
    private val REGEX_PROVIDER = RepoHandle.Provider<Regex>(AbstractRepoData.Constants.REGEX)
    private val STRING_PROVIDER = RepoHandle.Provider<String>(AbstractRepoData.Constants.STRINGS)
    private val SKULL_TEXTURE_PROVIDER = RepoHandle.Provider<String>(AbstractRepoData.Constants.SKULLS)
}
