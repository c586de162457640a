/*
 * Tests custom key binds and related key handling. Presses dispatched through KeyPressedEvent
 * should send the bound command to the host's server, sending it only once within the cooldown,
 * while a key bound to two commands sends nothing. Another test toggles the front-facing
 * third-person camera, and a third loads an older key binds file that stores raw integer key
 * codes. The server prints each command it receives to stdout, so sent commands are checked by
 * capturing that stream.
 */
package dev.telnezo.noba.features.keybinds

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.input.KeyPressedEvent
import dev.telnezo.noba.utils.mc.Client
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.io.path.writeText
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.client.CameraType
import net.minecraft.client.input.KeyEvent
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class KeyBindsFeatureTest {
    /**
     * Redirects System.out while block runs, restores it in a finally block, and returns
     * everything that was printed.
     */
    private fun captured(block: () -> Unit): String {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try { block() } finally { System.setOut(out) }
        return buffer.toString()
    }

    @Test
    fun `a bound key sends its command once per cooldown, a key bound twice does nothing`() {
        TestHost.start()
        // No location is set in this test, so keybinds must be allowed outside SkyBlock.
        NobaConfig.general.allowKeybindsOutsideSkyBlock = true
        // Key 67 has one command, while key 68 is bound twice with two different commands.
        KeyBindsConfig.keyBinds = mutableListOf(KeyBind(key = InputConstants.Type.KEYSYM.getOrCreate(67), command = "/warp hub"),
            KeyBind(key = InputConstants.Type.KEYSYM.getOrCreate(68), command = "a"), KeyBind(key = InputConstants.Type.KEYSYM.getOrCreate(68), command = "b"))
        try {
            HostMain.join("hypixel")
            val press = { code: Int -> KeyPressedEvent.dispatch(KeyEvent(code, 0, 0), 1) }
            // Both presses report true, yet only one command reaches the server, because the
            // second press falls within the cooldown.
            val sent = captured { assertTrue(press(67)); assertTrue(press(67)) }
            assertEquals(listOf("[server] command: /warp hub"), sent.lines().filter { it.isNotBlank() })
            // The key that is bound twice is not handled, and neither of its commands is sent.
            assertFalse(press(68))
            // The same key dispatched with 0 instead of 1 as the second argument is not handled.
            assertFalse(KeyPressedEvent.dispatch(KeyEvent(67, 0, 0), 0))
        } finally {
            KeyBindsConfig.keyBinds = mutableListOf()
            NobaConfig.general.allowKeybindsOutsideSkyBlock = false
            HostMain.leave()
        }
    }

    @Test
    fun `the front-facing third-person key toggles the camera`() {
        TestHost.start()
        HostMain.run("key Front-Facing Third Person")
        // The key press only takes effect on the tick that follows it.
        HostMain.run("tick")
        assertEquals(CameraType.THIRD_PERSON_FRONT, Client.options.cameraType)
        HostMain.run("key Front-Facing Third Person")
        HostMain.run("tick")
        assertEquals(CameraType.FIRST_PERSON, Client.options.cameraType)
    }

    @Test
    fun `older files get their GLFW codes as key names, 0 to 7 being mouse buttons`() {
        TestHost.start()
        // Writes the old format: code 1 falls in the range 0 to 7 and so becomes mouse button 1,
        // 67 becomes a keyboard key, and -1 becomes the unknown key.
        KeyBindsConfig.path.writeText("""{"keybinds": [{"key": 1, "command": "/a"}, {"key": 67, "command": "/b"}, {"key": -1, "command": "/c"}]}""")
        KeyBindsConfig.load()
        assertEquals(listOf(InputConstants.Type.MOUSE.getOrCreate(1), InputConstants.Type.KEYSYM.getOrCreate(67), InputConstants.UNKNOWN),
            KeyBindsConfig.keyBinds.map { it.key })
        // Clears the binds and saves them, so the file written here does not carry over into other
        // tests.
        KeyBindsConfig.keyBinds = mutableListOf()
        KeyBindsConfig.save()
    }
}
