/*
 * Saves colours as hex strings. Opaque colours use their six-digit hex, and all others use eight
 * ARGB digits. The two typed serializers delegate both ways to NobaColorSerializer and narrow the
 * decoded colour with asType.
 */
package dev.telnezo.noba.utils.serializers

import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaColor.Companion.asType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Colours are saved as hex text: six digits (RGB) for opaque colours, eight (ARGB) otherwise. */
object NobaColorSerializer : KSerializer<NobaColor> {
    override val descriptor = PrimitiveSerialDescriptor("dev.telnezo.noba.NobaColor", PrimitiveKind.STRING)

    /**
     * Non-opaque colours go through %08X, so argb 0x80FF0000 is written as "80FF0000".
     */
    override fun serialize(encoder: Encoder, value: NobaColor) =
        encoder.encodeString(if(value is NobaColor.Opaque) value.hex else "%08X".format(value.argb))

    /**
     * A string fromHex cannot read makes this throw SerializationException naming the text, rather
     * than returning null.
     */
    override fun deserialize(decoder: Decoder): NobaColor = decoder.decodeString().let {
        NobaColor.fromHex(it) ?: throw SerializationException("Not a colour: $it")
    }
}

/**
 * Encodes and decodes like NobaColorSerializer, then narrows the decoded colour to Opaque with
 * asType.
 */
object OpaqueColorSerializer : KSerializer<NobaColor.Opaque> {
    override val descriptor = PrimitiveSerialDescriptor("dev.telnezo.noba.NobaColor.Opaque", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: NobaColor.Opaque) = NobaColorSerializer.serialize(encoder, value)
    override fun deserialize(decoder: Decoder): NobaColor.Opaque = NobaColorSerializer.deserialize(decoder).asType()
}

/**
 * Same as the opaque serializer but narrows to Transparent.
 */
object TransparentColorSerializer : KSerializer<NobaColor.Transparent> {
    override val descriptor = PrimitiveSerialDescriptor("dev.telnezo.noba.NobaColor.Transparent", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: NobaColor.Transparent) = NobaColorSerializer.serialize(encoder, value)
    override fun deserialize(decoder: Decoder): NobaColor.Transparent = NobaColorSerializer.deserialize(decoder).asType()
}
