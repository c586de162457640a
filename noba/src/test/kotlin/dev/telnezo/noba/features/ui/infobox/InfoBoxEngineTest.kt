/*
 * Checks ExpressionParser.eval. Placeholders in braces call functions looked up in
 * FunctionManager, and an optional format can follow a colon. A malformed or unknown placeholder
 * is left as literal text without stopping the placeholders after it, while bad arguments throw
 * only when the call is evaluated.
 */
package dev.telnezo.noba.features.ui.infobox

import dev.telnezo.noba.features.ui.infobox.functions.FunctionManager
import dev.telnezo.noba.features.ui.infobox.parsers.ExpressionParser
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame

class InfoBoxEngineTest {
    /**
     * The result's plain string carries no formatting codes, which is why the leading §a is absent
     * from the expected text.
     */
    private fun eval(text: String) = ExpressionParser.eval(text).string

    @Test
    fun `expressions evaluate through FunctionManager`() {
        assertEquals(
            "3 | a-true | yes | 3.50 | 3.3 | 2",
            eval("§a{add(1, 2)} | {concat(\"a-\", str(true))} | {if(gt(5, -3), \"yes\", \"no\")} | {div(7, 2):.2f} | {round(div(10, 3))} | {INTEGER(1.6)}"),
        )
        // Lookup ignores case: "int" and "Integer" return the very same function instance.
        assertSame(FunctionManager["int"], FunctionManager["Integer"])
    }

    @Test
    fun `a malformed or unknown placeholder stays as text and the next one still parses`() {
        // The unclosed call is kept as text, and the complete placeholder after it still evaluates
        // to 3.
        assertEquals("{add(1,} = 3", eval("{add(1,} = {add(1, 2)}"))
        // The unknown name and the bad call are both kept as text, while a trailing comma in a
        // call is accepted and gives 3.
        assertEquals("{nope} {add(1,2:} 3", eval("{nope} {add(1,2:} {add(1,2,)}"))
    }

    @Test
    fun `calls check their arguments when evaluated`() {
        assertEquals("null 2.3", eval("{str(null())} {round(2.345)}"))
        // A string argument to add and a missing argument both throw IllegalStateException, while
        // if with only two arguments throws IllegalArgumentException.
        assertFailsWith<IllegalStateException> { eval("{add(\"1\", 2)}") }
        assertFailsWith<IllegalStateException> { eval("{add(1)}") }
        assertFailsWith<IllegalArgumentException> { eval("{if(true, 1)}") }
    }
}
