/*
 * Reads and writes the single-string form of a BlockMatch. Decoding checks optional prefixes in a
 * fixed order, first '!' for an exclusion and then '#' for a tag. It treats the rest of the string
 * as an identifier and builds a tag or exact-block match from it. If the '!' prefix was present,
 * the result is wrapped in an Exclusion.
 */
package dev.telnezo.noba.utils.collections.blocks

import dev.telnezo.noba.utils.StringUtils.toIdentifier
import dev.telnezo.noba.utils.collections.StringReader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.tags.TagKey

object BlockMatchKSerializer : KSerializer<BlockMatch> {
    override val descriptor = PrimitiveSerialDescriptor("BlockMatch", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: BlockMatch) {
        encoder.encodeString(value.encodeToString())
    }

    override fun deserialize(decoder: Decoder): BlockMatch {
        val input = StringReader(decoder.decodeString())

        var exclusion = false
        var tag = false

        if(input.peek() == '!') {
            exclusion = true
            input.advance(1)
        }

        // Because '!' is checked first, "!#minecraft:logs" decodes to an exclusion of the logs
        // tag. "#!x" instead leaves "!x" as the identifier text.
        if(input.peek() == '#') {
            tag = true
            input.advance(1)
        }

        val contents = input.readRemaining()

        val match = if(tag) {
            BlockMatch.TagMatch(TagKey.create(Registries.BLOCK, contents.toIdentifier()))
        } else {
            BlockMatch.ExactBlock(BuiltInRegistries.BLOCK.getValue(contents.toIdentifier()))
        }

        return if(exclusion) BlockMatch.Exclusion(match) else match
    }
}
