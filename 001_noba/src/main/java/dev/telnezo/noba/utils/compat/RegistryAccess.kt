/*
 * Wraps an item-id lookup in a lazy value that resolves on first read and throws on malformed or
 * unregistered ids.
 */
package dev.telnezo.noba.utils.compat

import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.world.item.Item

object RegistryAccess {
    fun item(id: String): Lazy<Item> = lazy {
        BuiltInRegistries.ITEM.get(checkNotNull(Identifier.tryParse(id))).orElseThrow().value()
    }
}
