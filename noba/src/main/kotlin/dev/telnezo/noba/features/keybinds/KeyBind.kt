package dev.telnezo.noba.features.keybinds

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.utils.cooldown.RealTimeCooldown
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A key bound to a command; the key is stored by its [InputConstants] name.
 */
@Serializable
data class KeyBind(
    var enabled: Boolean = true,
    @Serializable(with = KeySerializer::class) var key: InputConstants.Key = InputConstants.UNKNOWN,
    var command: String = "",
) {
    /** Presses within a second of the last sent command send nothing. */
    @Transient
    val cooldown = RealTimeCooldown(1.seconds)

    /**
     * Writes the key as its name and reads it back through InputConstants.getKey, so a saved bind
     * keeps its key.
     */
    object KeySerializer : KSerializer<InputConstants.Key> {
        // PrimitiveKind.STRING means the key is stored as a plain string, not an object.
        override val descriptor = PrimitiveSerialDescriptor("InputConstants.Key", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: InputConstants.Key) = encoder.encodeString(value.name)
        override fun deserialize(decoder: Decoder): InputConstants.Key = InputConstants.getKey(decoder.decodeString())
    }
}
