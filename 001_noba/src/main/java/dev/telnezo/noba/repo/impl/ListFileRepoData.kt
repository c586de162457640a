/*
 * Reads one repo file whose top-level content is a list, wrapping the element serializer in
 * ListSerializer so each entry decodes as T.
 */
package dev.telnezo.noba.repo.impl

import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.repo.RepoFileResolver
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class ListFileRepoData<T>(
	override val name: String,
	file: String,
	private val serializer: KSerializer<T>,
) : AbstractRepoData<List<T>>(file) {
	override var value: List<T> = emptyList()

	override suspend fun load(resolver: RepoFileResolver): List<T> {
		return resolver.read(file, ListSerializer(serializer))
	}
}
