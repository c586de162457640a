/*
 * Maps repository paths to local files and decodes their JSON; implementers supply only resolve,
 * and both read helpers decode with the json property, which defaults to the shared application
 * config.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.io.FileUtils.readJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.io.IOException
import java.nio.file.Path

/**
 * Services providing repository content for parsing and processing.
 */
interface RepoFileResolver : AutoCloseable {
	@Throws(IOException::class)
	fun resolve(path: String): Path

	@Throws(IOException::class)
	fun <T> read(path: String, serializer: KSerializer<T>): T {
		val file = resolve(path)
		return file.readJson(json, serializer)
	}

	@Throws(IOException::class)
	fun <T> read(path: Path, serializer: KSerializer<T>): T {
		// Unlike the string overload, this path is read as given, without going through resolve.
		return path.readJson(json, serializer)
	}

	val json: Json get() = Noba.JSON
}
