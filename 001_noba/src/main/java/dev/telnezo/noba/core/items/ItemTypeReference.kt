/*
 * An item type id, resolved through ItemTypes.TYPES on each access.
 */
package dev.telnezo.noba.core.items

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ItemTypeReference(val id: String) : ItemTypeStub {
    override val real: ItemType? get() = ItemTypes.TYPES[id]
}
