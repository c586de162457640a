/*
 * Wraps a value with a version number on save and, on load, runs only the migrations the file has
 * not yet seen before decoding. The version written is the count of migrations, and load skips
 * that many from the front, so the list is append-only: reordering or removing an entry makes old
 * files skip or repeat steps.
 */
package dev.telnezo.noba.storage.backend.json

import dev.telnezo.noba.Noba
import dev.telnezo.noba.storage.StorageBackend
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stores a value as `{"version": N, "data": ...}`, N being the number of [migrations]. Data read at an older version
 * goes through the migrations from that version on before it is decoded.
 */
class VersionedJsonStorageBackend<T>(
    private val serializer: KSerializer<T>,
    private val migrations: List<Migration> = emptyList(),
) : StorageBackend<T> {
    fun interface Migration {
        fun migrate(data: JsonElement): JsonElement
    }

    override fun load(file: File): T {
        val root = Noba.JSON.parseToJsonElement(file.readText()).jsonObject
        val version = root.getValue("version").jsonPrimitive.int
        if(version < migrations.size) {
            Noba.LOGGER.info("Migrating {} from version {} to {}", file.name, version, migrations.size)
        }
        // E.g. with three migrations and a stored version of 1, migrations 1 and 2 run in order; a
        // version above the count runs none, and a negative one makes drop throw.
        val data = migrations.drop(version).fold(root.getValue("data")) { data, migration -> migration.migrate(data) }
        return Noba.JSON.decodeFromJsonElement(serializer, data)
    }

    override fun save(file: File, value: T) {
        val root = buildJsonObject {
            put("version", JsonPrimitive(migrations.size))
            put("data", Noba.JSON.encodeToJsonElement(serializer, value))
        }
        file.parentFile.mkdirs()
        file.writeText(Noba.JSON.encodeToString(JsonObject.serializer(), root))
    }
}
