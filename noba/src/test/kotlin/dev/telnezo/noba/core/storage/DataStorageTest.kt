/*
 * Checks the data storage. A singleton file with an old version is migrated on load, and changes
 * made through the delegate are written by flushToDisk and read back by a new instance. A
 * per-profile storage keeps each SkyBlock profile's value apart, both in memory and after a flush.
 */
package dev.telnezo.noba.core.storage

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import java.util.UUID
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Test

class DataStorageTest {
    /**
     * This migration replaces "OLD_NAME" with "new_name" in the stored array and leaves all other
     * entries unchanged.
     */
    private val rename = DataMigration { old ->
        JsonArray(old.jsonArray.map { if(it.jsonPrimitive.content == "OLD_NAME") JsonPrimitive("new_name") else it })
    }

    /**
     * Each call builds a new storage over the same file with the rename migration and an empty set
     * as default.
     */
    private fun flags() = DataStorage.singleton<MutableSet<String>>("test_flags.json", listOf(rename)) { mutableSetOf() }

    @Test
    fun `an older file is migrated on load and what is flushed on exit is read back`() {
        TestHost.start()
        val file = StoragePaths.data("test_flags.json")
        // A version 0 file needs the single migration to run.
        file.writeText("""{"version": 0, "data": ["OLD_NAME", "kept"]}""")

        val flags by flags()
        assertEquals(setOf("new_name", "kept"), flags)
        flags.add("added")
        DataStorage.flushToDisk()

        // After one migration the flushed file carries version 1.
        assertContains(file.readText(), "\"version\": 1")
        // A new instance reads the flushed file and sees the added entry.
        assertEquals(setOf("new_name", "kept", "added"), flags().data)
    }

    @Test
    fun `a profile storage keeps each profile's value apart`() {
        TestHost.start()
        val (a, b) = UUID.randomUUID() to UUID.randomUUID()
        val notes = DataStorage.perProfile<String>("test_notes.json") { "" }
        try {
            SkyBlockAPI.currentProfile = a
            notes.data = "for a"
            SkyBlockAPI.currentProfile = b
            // A profile with nothing stored gets the default empty string.
            assertEquals("", notes.data)
            notes.data = "for b"
            DataStorage.flushToDisk()

            // A new instance reads both profiles' values from disk and picks the current profile's
            // value.
            val reread = DataStorage.perProfile<String>("test_notes.json") { "" }
            assertEquals("for b", reread.data)
            SkyBlockAPI.currentProfile = a
            assertEquals("for a", reread.data)
        } finally {
            // The profile is reset so other tests do not run under a random profile.
            SkyBlockAPI.currentProfile = null
        }
    }
}
