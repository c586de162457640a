/*
 * Checks the event dispatcher directly. Cancelable dispatch reports whether any listener canceled,
 * and otherwise returns the configured default. Listeners run in registration order on the same
 * event object, and the result comes from a transform or a default computed from that event. A
 * throwing listener is caught and later reported in chat unless catching is turned off.
 */
package dev.telnezo.noba.core.eventdispatcher

import dev.telnezo.noba.TestHost
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import stubs.host.HostMain

class EventDispatcherTest {
    private class Cancelable(val cancel: Boolean) : CancelableEvent()
    private class Text(var text: String) : Event

    @Test
    fun `cancelable dispatch returns whether a listener canceled, else the default`() {
        val dispatcher = EventDispatcher.cancelable<Cancelable>(false)
        // With no listeners, dispatch returns the default given at creation, whatever the event
        // holds.
        assertFalse(dispatcher.dispatch(Cancelable(true)))
        assertTrue(EventDispatcher.cancelable<Cancelable>(true).dispatch(Cancelable(false)))

        dispatcher.register(EventListener { if(it.cancel) it.cancel() })
        assertTrue(dispatcher.dispatch(Cancelable(true)))
        assertFalse(dispatcher.dispatch(Cancelable(false)))
    }

    @Test
    fun `listeners run in order and the transform gives the result`() {
        val dispatcher = EventDispatcher<Text, String>(transform = { it.text })
        dispatcher.register(EventListener { it.text += "a" })
        dispatcher.register(EventListener { it.text += "b" })
        // The listeners run in order on one event, so "-" becomes "-ab", which the transform
        // returns.
        assertEquals("-ab", dispatcher.dispatch(Text("-")))

        val byDefault = EventDispatcher<Text, Int>(defaultReturn = { it.text.length })
        byDefault.register(EventListener { it.text += "xyz" })
        // The default is worked out after the listeners run: "-" plus "xyz" has length 4.
        assertEquals(4, byDefault.dispatch(Text("-")))
    }

    @Test
    fun `a failing listener is logged to chat and the others still run`() {
        TestHost.start()
        val dispatcher = EventDispatcher<Text, String>(transform = { it.text })
        dispatcher.register(EventListener { throw IllegalStateException("broken listener") })
        dispatcher.register(EventListener { it.text += "ok" })
        // The first listener throws, but the second still runs, so the result is "ok".
        assertEquals("ok", dispatcher.dispatch(Text("")))

        val client = Minecraft.getInstance()
        // The error only reaches chat once a level is set and a tick runs, which these two lines
        // arrange.
        client.level = ClientLevel()
        HostMain.tick(1)
        assertTrue(client.gui.chat.messages.any { "broken listener" in it.string })

        // With catchExceptions off, a listener's exception propagates out of dispatch.
        val strict = EventDispatcher<Text, Unit>(catchExceptions = false)
        strict.register(EventListener { throw IllegalStateException("not caught") })
        assertFailsWith<IllegalStateException> { strict.dispatch(Text("")) }
    }
}
