/*
 * Deserializes a single repo file as one value of T through the resolver, using the given
 * serializer.
 */
package dev.telnezo.noba.repo.impl

import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.repo.RepoFileResolver
import kotlinx.serialization.KSerializer

class FileRepoData<T>(
	override val name: String,
	file: String,
	private val serializer: KSerializer<T>,
) : AbstractRepoData<T>(file) {
	/**
	 * Holds null before any loaded value is assigned, even when T is non-nullable.
	 */
	@Suppress("UNCHECKED_CAST") override var value: T = null as T

	override suspend fun load(resolver: RepoFileResolver): T {
		return resolver.read(file, serializer)
	}
}
