/*
 * Serializes Metadata by delegating to a serializer created by the enchantment metadata registry.
 */
package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.repo.util.Metadata
import kotlinx.serialization.KSerializer

object EnchantmentMetadataSerializer : KSerializer<Metadata>
	by AbstractEnchantment.METADATA_REGISTRY.createSerializer()
