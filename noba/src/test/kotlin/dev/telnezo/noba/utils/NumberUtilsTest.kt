/*
 * Checks abbreviation, where 999,999 prints as 1M rather than 1000k because rounding comes before
 * the suffix, and that expression division by zero prints Infinity and NaN.
 */
package dev.telnezo.noba.utils

import dev.telnezo.noba.features.ui.infobox.parsers.ExpressionParser
import dev.telnezo.noba.utils.NumberUtils.toAbbreviatedString
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class NumberUtilsTest {
    @Test
    fun `abbreviations round before the suffix is picked, a zero divisor prints as Kotlin prints it`() {
        assertEquals(listOf("999", "1M", "1B", "1.25M", "-1.5k"), listOf(999, 999_999, 999_996_000, 1_250_000, -1500).map { it.toAbbreviatedString() })
        assertEquals("Infinity NaN", ExpressionParser.eval("{div(5, 0)} {div(0, 0)}").string)
    }
}
