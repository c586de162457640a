/*
 * Describes an item type by tag regexes and references to other types it combines.
 */
package dev.telnezo.noba.core.items

import dev.telnezo.noba.utils.serializers.RegexKSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ItemType(
    val tags: List<@Serializable(with = RegexKSerializer::class) Regex> = emptyList(),
    val combines: List<ItemTypeReference> = emptyList(),
)
