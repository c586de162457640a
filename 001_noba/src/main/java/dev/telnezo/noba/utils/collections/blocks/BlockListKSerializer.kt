/*
 * Serializes a BlockList as a bare list of BlockMatch strings, so no wrapper object appears in the
 * output. Decoding rebuilds the list from the decoded entries, keeping their order.
 */
package dev.telnezo.noba.utils.collections.blocks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BlockListKSerializer : KSerializer<BlockList> {
    private val backing = ListSerializer(BlockMatch.serializer())

    /**
     * The descriptor reuses the list layout under its own serial name.
     */
    override val descriptor = SerialDescriptor("BlockList", backing.descriptor)

    override fun serialize(encoder: Encoder, value: BlockList) {
        encoder.encodeSerializableValue(backing, value.entries)
    }

    override fun deserialize(decoder: Decoder): BlockList {
        return BlockList(decoder.decodeSerializableValue(backing))
    }
}
