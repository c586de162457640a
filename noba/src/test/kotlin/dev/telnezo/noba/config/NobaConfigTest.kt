/*
 * Checks that config values survive a save and a load, and that an older config file is migrated
 * on load. In the migration case, renamed keys and colour numbers are read under their new form,
 * and the file is written back with the newer version number. Each test resets the values it
 * changed and saves again, so the shared config file is left as it was.
 */
package dev.telnezo.noba.config

import dev.telnezo.noba.Noba
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.utils.NobaColor
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Test

class NobaConfigTest {
    private val file get() = Noba.CONFIG_DIR.resolve("config.json")

    @Test
    fun `values saved to the config file are read back on load`() {
        TestHost.start()
        // Values are changed, saved, and then overwritten in memory, so a passing load must have
        // read them from the file.
        NobaConfig.galatea.coralotTimer = true
        NobaConfig.galatea.moongladeBeaconSolver.correctColor = NobaColor.Opaque(0x123456)
        NobaConfig.save()
        NobaConfig.galatea.coralotTimer = false
        NobaConfig.galatea.moongladeBeaconSolver.correctColor = NobaColor.WHITE

        NobaConfig.load()

        assertTrue(NobaConfig.galatea.coralotTimer)
        assertEquals(0x123456, NobaConfig.galatea.moongladeBeaconSolver.correctColor.rgb)
        // Resetting and saving afterwards keeps this value out of other tests that share the
        // config file.
        NobaConfig.galatea.coralotTimer = false
        NobaConfig.save()
    }

    @Test
    fun `an older file is migrated, renamed keys and colour numbers are read under their new form`() {
        TestHost.start()
        // Old key names and a plain colour number are written; the load below must map them to the
        // renamed options.
        file.writeText("""{"uiAndVisuals": {"etherwarpHelper": {"enabled": true, "highlightColor": ${NobaColor.GREEN.argb}}},
            |"slayers": {"highlightMiniboss": true}}""".trimMargin())

        NobaConfig.load()

        assertTrue(NobaConfig.uiAndVisuals.etherwarpOverlay.enabled)
        assertEquals(NobaColor.GREEN.rgb, NobaConfig.uiAndVisuals.etherwarpOverlay.highlightColor.rgb)
        assertTrue(NobaConfig.slayers.highlightMinibosses)
        val saved = Json.parseToJsonElement(file.readText()).jsonObject
        // Loading an old file writes it back with configVersion 5.
        assertEquals(5, saved.getValue("configVersion").jsonPrimitive.int)
        NobaConfig.uiAndVisuals.etherwarpOverlay.enabled = false
        NobaConfig.slayers.highlightMinibosses = false
        NobaConfig.save()
    }
}
