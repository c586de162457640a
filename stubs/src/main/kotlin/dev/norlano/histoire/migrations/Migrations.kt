// Stand-in for histoire's migrations: steps run in order on the stored JSON, the applied count kept under a
// version key, so each step runs once per file.
package dev.norlano.histoire.migrations

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

fun interface Migration {
    fun apply(map: MutableJsonMap)
}

/** A JSON object whose values are [JsonPrimitive]s, nested [MutableJsonMap]s or lists of either. */
class MutableJsonMap : LinkedHashMap<String, Any>() {
    fun toJson(): JsonObject = JsonObject(mapValues { toJson(it.value) })

    companion object {
        fun of(json: JsonObject): MutableJsonMap = MutableJsonMap().apply { json.forEach { (k, v) -> put(k, of(v)) } }

        private fun of(json: JsonElement): Any = when(json) {
            is JsonObject -> of(json)
            is JsonArray -> json.mapTo(ArrayList()) { of(it) }
            else -> json
        }

        private fun toJson(value: Any): JsonElement = when(value) {
            is MutableJsonMap -> value.toJson()
            is List<*> -> JsonArray(value.map { toJson(it!!) })
            else -> value as JsonElement
        }
    }
}

fun MutableJsonMap.rename(from: String, to: String) {
    remove(from)?.let { put(to, it) }
}

@Suppress("UNCHECKED_CAST")
fun MutableJsonMap.getList(key: String): MutableList<Any> = get(key) as? MutableList<Any> ?: mutableListOf()

class Migrations(val versionKey: String, private val steps: List<Migration>) {
    val size: Int get() = steps.size

    /** Runs the steps the map has not had yet; returns whether any ran. */
    fun apply(map: MutableJsonMap): Boolean {
        val version = (map[versionKey] as? JsonPrimitive)?.intOrNull ?: 0
        steps.drop(version).forEach { it.apply(map) }
        map[versionKey] = JsonPrimitive(steps.size)
        return version < steps.size
    }
}

class MigrationBuilder(private val versionKey: String) {
    private val steps = mutableListOf<Migration>()

    fun add(migration: Migration) { steps.add(migration) }
    fun add(migration: (MutableJsonMap) -> Unit) { steps.add(Migration(migration)) }

    fun build() = Migrations(versionKey, steps.toList())
}
