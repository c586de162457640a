/*
 * Reads and writes saved storage pages for the current profile through a ProfileDataStore backed
 * by an NBT codec, keyed by storage index.
 */
package dev.telnezo.noba.features.inventory.storage

import dev.telnezo.noba.storage.backend.nbt.NbtCodecStorageBackend
import dev.telnezo.noba.storage.impl.ProfileDataStore

/** The storage menu's pages saved for the current profile (`profiles/<profile>/storage.nbt`), by storage index. */
object Storage {
    /**
     * Lets callers name the container type through this object.
     */
    typealias Container = dev.telnezo.noba.features.inventory.Storage.Container

    private val store = ProfileDataStore(
        "storage.nbt",
        NbtCodecStorageBackend(dev.telnezo.noba.features.inventory.Storage.STORAGE_CODEC),
        { dev.telnezo.noba.features.inventory.Storage() },
    )

    operator fun get(index: Int): Container? = store.instance[index]

    operator fun set(index: Int, value: Container?) {
        store.instance[index] = value
        // Each set schedules a delayed save instead of writing the file at once.
        store.delayedSave()
    }
}
