/*
 * Serves a canned reply under a path built from a fresh UUID and awaits UUIDToNameLookup for it: a
 * full body gives the username, a body without player data gives null, and status 500 makes the
 * await throw IllegalStateException.
 */
package dev.telnezo.noba.utils

import dev.telnezo.noba.LocalHttp
import java.util.UUID
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test

class UUIDToNameLookupTest {
    private fun lookup(status: Int, body: String): UUIDToNameLookup.Profile? {
        // A new UUID per call gives each reply its own path, so an earlier reply cannot answer a
        // later lookup.
        val uuid = UUID.randomUUID()
        LocalHttp.serve("/api/player/minecraft/$uuid", status, body)
        return runBlocking { UUIDToNameLookup.lookup(uuid).await() }
    }

    @Test
    fun `a reply yields the name, a bad body gives null, an error status fails the lookup`() {
        assertEquals("Steve", lookup(200, """{"data":{"player":{"username":"Steve","id":"x"}},"success":true}""")?.username)
        assertNull(lookup(200, """{"success":false}"""))
        assertFailsWith<IllegalStateException> { lookup(500, "") }
    }
}
