/*
 * Checks two data store kinds against real files. A general store over a small NBT backend saves a
 * map synchronously, and a fresh store over the same file reads it back. A profile store whose
 * JSON file is cut off mid-array falls back to its default, and the broken text turns up in a
 * sibling file ending in .corrupt.
 */
package dev.telnezo.noba.storage

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.storage.backend.json.VersionedJsonStorageBackend
import dev.telnezo.noba.storage.backend.nbt.AbstractNbtStorageBackend
import dev.telnezo.noba.storage.impl.GeneralDataStore
import dev.telnezo.noba.storage.impl.ProfileDataStore
import java.util.UUID
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import net.minecraft.nbt.CompoundTag
import org.junit.jupiter.api.Test

class DataStoreTest {
    /**
     * Maps each entry to a string tag under its key and back; a key whose value is not a string
     * reads back as the fallback given to getStringOr.
     */
    private object NamesBackend : AbstractNbtStorageBackend<Map<String, String>>() {
        override fun encode(value: Map<String, String>) = CompoundTag().apply { value.forEach(::putString) }
        override fun decode(value: CompoundTag) = value.keySet().associateWith { value.getStringOr(it, "") }
    }

    @Test
    fun `the NBT backend writes what a new store reads back`() {
        TestHost.start()
        // Automatic saves are off, so only saveSync writes the file; each store() call builds a
        // new store, so the second read has to come from disk.
        fun store() = GeneralDataStore("test_names.nbt", NamesBackend, { emptyMap() }, saveOnModify = false, saveOnExit = false)
        store().apply {
            instance = mapOf("slot 1" to "Backpack", "slot 2" to "Ender Chest")
            saveSync()
        }
        assertEquals(mapOf("slot 1" to "Backpack", "slot 2" to "Ender Chest"), store().instance)
    }

    @Test
    fun `a corrupt profile file is reported and kept, not emptied`() {
        TestHost.start()
        val profile = UUID.randomUUID()
        val file = ProfileDataStore.file(profile, "test_list.json")
        file.parentFile.mkdirs()
        // An unterminated string inside the array, so decoding this text must fail.
        file.writeText("{\"version\": 0, \"data\": [\"cut off")

        val backend = VersionedJsonStorageBackend(ListSerializer(String.serializer()))
        val store = ProfileDataStore("test_list.json", backend, { listOf("default") }, saveOnModify = false)
        // Loading happens first; instance is read only once currentProfile points at this profile,
        // and the finally clears it for later tests.
        runBlocking { store.loadAsync() }
        try {
            SkyBlockAPI.currentProfile = profile
            assertEquals(listOf("default"), store.instance)
            // The broken text must survive unchanged in the .corrupt sibling.
            assertEquals("{\"version\": 0, \"data\": [\"cut off", file.resolveSibling("test_list.json.corrupt").readText())
        } finally {
            SkyBlockAPI.currentProfile = null
        }
    }
}
