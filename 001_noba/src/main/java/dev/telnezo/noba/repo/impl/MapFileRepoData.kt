/*
 * Reads one repo file that holds a map from string keys to values of T. It decodes the whole map
 * in one pass with MapSerializer, built from a String key serializer and the given value
 * serializer.
 */
package dev.telnezo.noba.repo.impl

import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.repo.RepoFileResolver
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class MapFileRepoData<T>(
	override val name: String,
	file: String,
	private val serializer: KSerializer<T>,
) : AbstractRepoData<Map<String, T>>(file) {
	override var value: Map<String, T> = emptyMap()

	override suspend fun load(resolver: RepoFileResolver): Map<String, T> {
		return resolver.read(file, MapSerializer(String.Companion.serializer(), serializer))
	}
}
