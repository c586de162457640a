/*
 * Encodes Metadata as a JSON object with string keys. serialize turns each value into a
 * JsonElement using the serializer the registry holds for its key, and deserialize reads the
 * object back and decodes each element the same way. The registry is consulted on every call, so
 * keys must be created before any data is encoded or decoded.
 */
package dev.telnezo.noba.repo.util

import dev.telnezo.noba.repo.Repo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

open class MetadataSerializer(
    private val registry: MetadataRegistry,
    private val json: Json = Repo.JSON,
) : KSerializer<Metadata> {
    private val backing = MapSerializer(String.serializer(), JsonElement.serializer())
    override val descriptor: SerialDescriptor = SerialDescriptor("Metadata", backing.descriptor)

    override fun serialize(encoder: Encoder, value: Metadata) {
        val data = value.data.mapValues { (key, value) ->
            val serializer = registry[key] ?: error("Cannot encode $key as no serializer was registered for it")
            // Encoding fails with IllegalStateException on any key the registry does not know,
            // whereas decoding silently drops such keys.
            if (value == null) JsonNull else json.encodeToJsonElement(serializer, value)
        }
        encoder.encodeSerializableValue(backing, data)
    }

    override fun deserialize(decoder: Decoder): Metadata {
        // Every value is first read as a raw JsonElement, so unknown keys still parse before they
        // are filtered out below.
        val partial = decoder.decodeSerializableValue(backing)
        val decoded = mutableMapOf<String, Any>()
        // Keys without a registered serializer are skipped
        for ((key, value) in partial) {
            val serializer = registry[key] ?: continue
            decoded[key] = json.decodeFromJsonElement(serializer, value)
        }
        return Metadata(decoded.toMap())
    }
}
