/*
 * Path extensions that read a file's whole text and decode it as JSON, or map a path only if it
 * exists.
 */
package dev.telnezo.noba.utils.io

import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object FileUtils {
    inline fun <reified T> Path.readJson(json: Json): T = json.decodeFromString(serializer<T>(), readText())
    fun <T> Path.readJson(json: Json, serializer: KSerializer<T>): T =
        json.decodeFromString(serializer, readText())

    /**
     * A missing path yields null without calling mapping.
     */
    inline fun <T> Path.ifExists(mapping: (Path) -> T): T? = if(exists()) mapping(this) else null
}
