/*
 * Stores text as a JSON tree. On write, CodecUtils converts the text to a JsonElement with codec
 * class_8824.field_46597, and that element is written as is. On read, the steps run in reverse
 * order.
 */
package dev.telnezo.noba.utils.serializers

import dev.telnezo.noba.utils.mc.CodecUtils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

import net.minecraft.class_2561
import net.minecraft.class_8824

object TextKSerializer : KSerializer<class_2561> {
    /**
     * The descriptor reuses JsonElement's, so this serializer works only with a JSON format;
     * JsonElement.serializer() rejects other encoders and decoders.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("Text", JsonElement.serializer().descriptor)

    override fun serialize(encoder: Encoder, value: class_2561) {
        val json = CodecUtils.encodeTo(CodecUtils.KT_JSON, class_8824.field_46597, value)
        encoder.encodeSerializableValue(JsonElement.serializer(), json)
    }

    override fun deserialize(decoder: Decoder): class_2561 {
        val json = decoder.decodeSerializableValue(JsonElement.serializer())
        // Decoding uses the same codec and KT_JSON ops as serialize, so any value this serializer
        // writes can be read back.
        return CodecUtils.decodeFrom(CodecUtils.KT_JSON, class_8824.field_46597, json)
    }
}
