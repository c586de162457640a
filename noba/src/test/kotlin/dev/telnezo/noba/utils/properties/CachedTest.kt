/*
 * Counts how often a delegating cache runs its mapping: three reads with a null input compute
 * once, and after the input becomes abc, two reads compute once more and give 3.
 */
package dev.telnezo.noba.utils.properties

import kotlin.test.assertEquals
import kotlin.test.assertNull
import org.junit.jupiter.api.Test

class CachedTest {
    private var input: String? = null
    private var computed = 0
    private val mapped by Cached.delegating({ input }) { computed++; it?.length }

    @Test
    fun `a delegating cache computes again only when its input changes, a null input included`() {
        repeat(3) { assertNull(mapped) }
        assertEquals(1, computed)
        input = "abc"
        repeat(2) { assertEquals(3, mapped) }
        assertEquals(2, computed)
    }
}
