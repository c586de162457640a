/*
 * Holds the item types the repository delegate reads from data/item_types.json.
 */
package dev.telnezo.noba.core.items

import dev.telnezo.noba.repo.Repo

object ItemTypes {
    val TYPES by Repo.map<ItemType>("data/item_types.json", name = "ItemTypes")
}
