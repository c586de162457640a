/*
 * Writes a Regex as its pattern string and compiles that string back on decode. Only the pattern
 * is stored, so options such as IGNORE_CASE are not kept.
 */
package dev.telnezo.noba.utils.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A regex as its pattern string. */
object RegexKSerializer : KSerializer<Regex> {
    override val descriptor = PrimitiveSerialDescriptor("Regex", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Regex) = encoder.encodeString(value.pattern)

    /**
     * A pattern that does not compile makes decoding throw.
     */
    override fun deserialize(decoder: Decoder): Regex = decoder.decodeString().toRegex()
}
