/*
 * Encodes metadata as a JSON object of key to element, running each value through the serializer
 * its key has in the registry; decoding reverses this and drops keys the registry does not know.
 */
package dev.telnezo.noba.repo.util

import dev.telnezo.noba.repo.Repo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

@OptIn(ExperimentalSerializationApi::class)
open class MetadataSerializer(
	private val registry: MetadataRegistry,
	private val json: Json = Repo.JSON
) : KSerializer<Metadata> {
	/**
	 * Values are converted to JsonElement first so that one map serializer can carry entries of
	 * different types.
	 */
	private val backing: KSerializer<Map<String, JsonElement>> = MapSerializer(String.serializer(), JsonElement.serializer())

	/**
	 * Wrapping gives the descriptor its own serial name while keeping the map's shape.
	 */
	override val descriptor: SerialDescriptor = SerialDescriptor("Metadata", backing.descriptor)

	override fun serialize(encoder: Encoder, value: Metadata) {
		val data: MutableMap<String, JsonElement> = mutableMapOf()

		for ((k, v) in value.map) {
			// Unlike decoding, an unregistered key aborts the whole encode.
			val serializer = registry[k] ?: error("Cannot encode $k as no serializer was registered for it")
			// Null values become JsonNull without consulting the serializer.
			val serialized = if(v == null) {
				JsonNull
			} else {
				json.encodeToJsonElement(serializer, v)
			}
			data[k] = serialized
		}

		encoder.encodeSerializableValue(backing, data)
	}

	override fun deserialize(decoder: Decoder): Metadata {
		val partial = decoder.decodeSerializableValue(backing)

		// entries without a registered serializer are skipped
		val decoded: MutableMap<String, Any> = mutableMapOf()
		for ((k, v) in partial) {
			val serializer = registry[k] ?: continue
			decoded[k] = json.decodeFromJsonElement(serializer, v)
		}

		return Metadata(decoded.toMap())
	}
}
