/*
 * Writes a Fabric Version as its friendlyString and reads it back with Version.parse. The result
 * is whatever form of Version parse gives.
 */
package dev.telnezo.noba.utils.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.fabricmc.loader.api.Version

/** A Fabric version as its string. */
object VersionKSerializer : KSerializer<Version> {
    override val descriptor = PrimitiveSerialDescriptor("Version", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Version) = encoder.encodeString(value.friendlyString)

    /**
     * Text Version.parse cannot read makes this throw its parsing exception.
     */
    override fun deserialize(decoder: Decoder): Version = Version.parse(decoder.decodeString())
}
