/*
 * Writes an item as one string, the identifier that registry class_7923.field_41178 holds for it.
 * Reading parses the string back into a class_2960 and looks the item up in the same registry, so
 * the round trip depends on that registry.
 */
package dev.telnezo.noba.utils.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import net.minecraft.class_1792
import net.minecraft.class_2960
import net.minecraft.class_7923

object ItemKSerializer : KSerializer<class_1792> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Item", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: class_1792) {
        // The identifier is stored in its string form, so the format only ever sees a primitive
        // string.
        val id = class_7923.field_41178.method_10221(value).toString()
        return encoder.encodeString(id)
    }

    override fun deserialize(decoder: Decoder): class_1792 {
        val id = class_2960.method_60654(decoder.decodeString())
        return class_7923.field_41178.method_63535(id)
    }
}
