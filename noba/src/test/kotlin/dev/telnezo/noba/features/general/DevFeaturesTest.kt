/*
 * The test hovers a Hyperion in an opened chest and presses the dev keys. Without the
 * fabric.development property, right control copies nothing. With the property set, right control
 * copies the item's JSON and ctrl+c copies the screen's class and slots.
 */
package dev.telnezo.noba.features.general

import dev.telnezo.noba.TestHost
import kotlin.test.assertContains
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class DevFeaturesTest {
    @Test
    fun `in dev mode the keys copy the hovered item and the container as JSON`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.run("open Chest 1")
        HostMain.run("""slot 0 diamond_sword {"id":"HYPERION"} Hyperion""")
        HostMain.run("hover 0")
        val client = Minecraft.getInstance()
        // The clipboard is emptied first, so any later content comes from a key press.
        client.keyboardHandler.clipboard = ""
        HostMain.run("key rctrl")
        assertEquals("", client.keyboardHandler.clipboard)

        System.setProperty("fabric.development", "true")
        try {
            HostMain.run("key rctrl")
            assertContains(client.keyboardHandler.clipboard, "\"id\": \"HYPERION\"")
            HostMain.run("key ctrl+c")
            assertContains(client.keyboardHandler.clipboard, "\"class\": \"net.minecraft.client.gui.screens.inventory.ContainerScreen\"")
            assertContains(client.keyboardHandler.clipboard, "\"slots\"")
        } finally {
            // The property is cleared in finally so dev mode does not carry into other tests.
            System.clearProperty("fabric.development")
            client.screen?.onClose()
            HostMain.leave()
        }
    }
}
