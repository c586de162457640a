/*
 * Exercises the two list editors reached from the main screen. The filter test adds two rows,
 * fills one, changes its mode and presses Done, then expects just the filled row in
 * ChatFiltersConfig and its file. The key bind test binds one key twice, reads row labels to see
 * both flagged, unbinds one with Esc and leaves through Cancel.
 */
package dev.telnezo.noba.screens.list

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.features.chat.MessageMatchingMode
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig
import dev.telnezo.noba.features.keybinds.KeyBindsConfig
import kotlin.io.path.readText
import kotlin.test.assertContains
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class ListScreensTest {
    @Test
    fun `chat filters screen saves its filters on Done and drops a blank one`() {
        TestHost.start()
        ChatFiltersConfig.filters.clear()
        HostMain.run("modmenu")
        HostMain.run("click Edit Filters")
        repeat(2) { HostMain.run("click Add Filter") }
        HostMain.run("input Message to hide hello")
        // Clicking the mode button moves it off Contains; the saved filter ends up with
        // STARTS_WITH.
        HostMain.run("click Contains")
        HostMain.run("click gui.done")
        assertEquals(listOf(ChatFiltersConfig.ChatFilter(true, "hello", MessageMatchingMode.STARTS_WITH)), ChatFiltersConfig.filters)
        assertContains(ChatFiltersConfig.path.readText(), "STARTS_WITH")
        HostMain.run("close")
        ChatFiltersConfig.filters.clear()
        ChatFiltersConfig.save()
    }

    @Test
    fun `key binds screen flags a key bound twice and Esc unbinds`() {
        TestHost.start()
        KeyBindsConfig.keyBinds.clear()
        HostMain.run("modmenu")
        HostMain.run("click Edit Key Binds")
        repeat(2) {
            HostMain.run("click Add Key Bind")
            HostMain.run("click key.keyboard.unknown")
            HostMain.run("key h")
        }
        // Both binds show the key sent by key h, and the square brackets mark a key that more than
        // one bind uses.
        assertEquals(listOf("[ key.keyboard.72 ]", "[ key.keyboard.72 ]"), buttons())
        HostMain.run("click key.keyboard.72")
        HostMain.run("key esc")
        // After Esc the first row reads unbound, and the second loses its brackets because its key
        // is no longer shared.
        assertEquals(listOf("key.keyboard.unknown", "key.keyboard.72"), buttons())
        HostMain.run("click gui.cancel")
        HostMain.run("click gui.yes")
        HostMain.run("close")
    }

    /**
     * Takes the button labels from the rows of the screen's one list and keeps only key names and
     * bracketed ones; single() throws if the screen has no list or more than one.
     */
    private fun buttons() = net.minecraft.client.Minecraft.getInstance().screen!!.children()
        .filterIsInstance<net.minecraft.client.gui.components.ContainerObjectSelectionList<*>>().single()
        .children().flatMap { it.children() }.filterIsInstance<net.minecraft.client.gui.components.Button>()
        .map { it.message.string }.filter { it.startsWith("key.") || it.startsWith("[") }
}
