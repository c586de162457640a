// Stand-in for histoire (config storage): an object's public properties saved as JSON at [path] and read back,
// with the older file first run through [migrations]. Nested categories are marked @Object.
package dev.norlano.histoire

import dev.norlano.histoire.migrations.Migrations
import dev.norlano.histoire.migrations.MutableJsonMap
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KVisibility
import kotlin.reflect.full.hasAnnotation
import kotlin.reflect.full.memberProperties
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/** Marks a property holding a nested category, saved as a JSON object of its own properties. */
@Target(AnnotationTarget.PROPERTY)
annotation class Object

open class Histoire(val path: Path, private val migrations: Migrations? = null) {
    fun load() {
        if(!path.exists()) return save()
        // An unreadable file keeps the defaults and is left as it is
        val map = runCatching { MutableJsonMap.of(JSON.parseToJsonElement(path.readText()) as JsonObject) }
            .getOrElse { return System.err.println("[histoire] could not read $path: ${it.message}") }
        val migrated = migrations?.apply(map) ?: false
        read(this, map.toJson())
        if(migrated) save()
    }

    fun save() {
        val json = write(this).toMutableMap()
        migrations?.let { json[it.versionKey] = kotlinx.serialization.json.JsonPrimitive(it.size) }
        path.parent.createDirectories()
        path.writeText(JSON.encodeToString(JsonElement.serializer(), JsonObject(json)))
    }

    private companion object {
        val JSON = Json { prettyPrint = true; ignoreUnknownKeys = true }

        fun properties(obj: Any) = obj::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }

        @Suppress("UNCHECKED_CAST")
        fun write(obj: Any): JsonObject = JsonObject(properties(obj).mapNotNull { p ->
            val value = p.getter.call(obj)
            when {
                p.hasAnnotation<Object>() -> p.name to write(value!!)
                p is KMutableProperty1<*, *> -> p.name to JSON.encodeToJsonElement(JSON.serializersModule.serializer(p.returnType), value)
                else -> null
            }
        }.toMap())

        fun read(obj: Any, json: JsonObject) {
            for(p in properties(obj)) {
                val value = json[p.name] ?: continue
                when {
                    p.hasAnnotation<Object>() -> read(p.getter.call(obj)!!, value as JsonObject)
                    p is KMutableProperty1<*, *> -> runCatching {
                        p.setter.call(obj, JSON.decodeFromJsonElement(JSON.serializersModule.serializer(p.returnType), value))
                    }.onFailure { System.err.println("[histoire] ${p.name}: ${it.message}") }
                }
            }
        }
    }
}
