/*
 * Turns a repo directory into a map of decoded files, keyed by file name without extension and all
 * decoded with one serializer. load checks that the resolved path is an existing directory, then
 * hands it to recurse to list. When recursive is set, recurse first descends into subdirectories
 * and prefixes their keys with the subdirectory name.
 */
package dev.telnezo.noba.repo.impl

import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.repo.RepoFileResolver
import dev.telnezo.noba.utils.errors.IllegalModStateException
import kotlinx.serialization.KSerializer
import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.nameWithoutExtension

class DirectoryRepoData<T>(
	override val name: String,
	directory: String,
	private val valueSerializer: KSerializer<T>,
	private val glob: String = "*.json",
	private val recursive: Boolean = false,
) : AbstractRepoData<Map<String, T>>(directory) {
	override var value: Map<String, T> = emptyMap()

	override suspend fun load(resolver: RepoFileResolver): Map<String, T> {
		val directory = resolver.resolve(file)
		// Reports the path and both check results, so a missing path can be told apart from a
		// plain file.
		if (!directory.exists() || !directory.isDirectory()) {
			throw IllegalModStateException("Provided directory either does not exist or is not a directory", listOf(
				"Directory" to directory,
				"Exists" to directory.exists(),
				"Is directory" to directory.isDirectory()
			))
		}

		return recurse(directory, resolver)
	}

	private fun recurse(directory: Path, resolver: RepoFileResolver): Map<String, T> {
		return buildMap {
			if (recursive) {
				// Prefixes stack per level, so sub/inner/x.json becomes the key "sub/inner/x".
				directory.listDirectoryEntries().filter { it.isDirectory() }.forEach { file ->
					// prepend the parent directory name to group files from subdirectories
					putAll(recurse(file, resolver).mapKeys { "${file.name}/${it.key}" })
				}
			}

			directory.listDirectoryEntries(glob).forEach { file ->
				if (!file.isDirectory()) {
					this[file.nameWithoutExtension] = try {
						resolver.read(file, valueSerializer)
					} catch (ex: Throwable) {
						// One unreadable file aborts the whole load, and the error names that
						// file.
						throw WrappedDirectoryFileException(file.name, ex)
					}
				}
			}
		}
	}

	private class WrappedDirectoryFileException(file: String, cause: Throwable)
		: RuntimeException("Failed to read file '${file}'", cause)
}
