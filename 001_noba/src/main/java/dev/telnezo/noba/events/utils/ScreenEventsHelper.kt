/*
 * Adapts Fabric's client screen callbacks so feature code can react when a screen of a given type
 * opens, is clicked, gets a key press, or is drawn. Each type-filtered registration first hooks
 * AFTER_INIT and tests the new screen with a reified `is T` check. A matching screen then gets its
 * own mouse, keyboard or extract listener attached. Listener exceptions go to ErrorLogging, except
 * in the unsafe helpers and the keyboard extension. Each call adds one more AFTER_INIT listener,
 * so calling these repeatedly stacks duplicate handlers.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import dev.telnezo.noba.events.utils.screens.ScreenKeyboardEvent
import dev.telnezo.noba.events.utils.screens.ScreenMouseButtonEvent
import dev.telnezo.noba.events.utils.screens.ScreenRenderEvent
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.mc.text.cleaned
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen

@Suppress("unused")
object ScreenEventsHelper {
    // Listeners passed here are not wrapped in error handling; callers do that themselves
    @PublishedApi
    internal inline fun unsafeAfterInit(crossinline init: (ScreenInitEvent<Screen>) -> Unit) {
        // Runs once per screen initialisation, including re-inits, and packs the Fabric arguments
        // into one event object.
        ScreenEvents.AFTER_INIT.register(ScreenEvents.AfterInit { client, screen, scaledWidth, scaledHeight ->
            init(ScreenInitEvent(client, screen, scaledWidth, scaledHeight))
        })
    }

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal inline fun <reified T : Screen> unsafeAfterInitOf(crossinline init: (ScreenInitEvent<T>) -> Unit) {
        unsafeAfterInit { event ->
            if(event.screen is T) {
                init(event as ScreenInitEvent<T>)
            }
        }
    }

    /**
     * The try/catch keeps a failing listener from throwing into the screen's init path; the error
     * is logged and other listeners still run.
     */
    inline fun <reified T : Screen> afterInit(noinline init: (ScreenInitEvent<T>) -> Unit) {
        unsafeAfterInitOf<T> { event ->
            try {
                init(event)
            } catch(ex: Throwable) {
                ErrorLogging.log("Failed to execute screen creation listener", ex)
            }
        }
    }

    inline fun afterContainerInit(vararg names: String, noinline init: ScreenInitEvent<AbstractContainerScreen<*>>.() -> Unit) {
        // Fails at registration with IllegalArgumentException, since an empty name list could
        // never match any screen.
        require(names.isNotEmpty()) { "At least one container name must be provided" }
        unsafeAfterInitOf<AbstractContainerScreen<*>> { event ->
            val name = event.screen.title.string.cleaned
            if(names.any { it == name }) {
                try {
                    event.init()
                } catch(ex: Throwable) {
                    ErrorLogging.log("Failed to execute screen creation listener", ex)
                }
            }
        }
    }

    inline fun <reified T : Screen> allowButtonPress(noinline listener: (ScreenMouseButtonEvent<T>) -> Boolean) {
        // Attaches a fresh per-instance click listener to every matching screen as it opens, so
        // the listener only sees clicks on that screen.
        unsafeAfterInitOf<T> { it.screen.allowButtonPress(listener) }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <T : Screen> T.allowButtonPress(noinline listener: (ScreenMouseButtonEvent<T>) -> Boolean) {
        ScreenMouseEvents.allowMouseClick(this).register(ScreenMouseEvents.AllowMouseClick { screen, click ->
            try {
                // Returning true lets the click go ahead, so a missing screen or a thrown
                // exception never blocks input.
                if(screen == null) return@AllowMouseClick true
                listener(ScreenMouseButtonEvent(screen as T, click.x, click.y, click.button()))
            } catch(ex: Throwable) {
                ErrorLogging.log("Failed to execute screen mouse click listener", ex)
                true
            }
        })
    }

    inline fun <reified T : Screen> allowKeyPress(noinline listener: (ScreenKeyboardEvent<T>) -> Boolean) {
        unsafeAfterInitOf<T> { it.screen.allowKeyPress(listener) }
    }

    inline fun <T : Screen> T.allowKeyPress(noinline listener: (ScreenKeyboardEvent<T>) -> Boolean) {
        // Unlike the other extensions, the listener here is called without try/catch. It is built
        // from `this`, not from the callback's screen argument.
        ScreenKeyboardEvents.allowKeyPress(this)
            .register(ScreenKeyboardEvents.AllowKeyPress { _, key -> listener(ScreenKeyboardEvent(this, key.key, key.scancode, key.modifiers)) })
    }

    inline fun <reified T : Screen> beforeRender(noinline listener: (ScreenRenderEvent<T>) -> Unit) {
        unsafeAfterInitOf<T> { it.screen.beforeRender(listener) }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <T : Screen> T.beforeRender(noinline listener: (ScreenRenderEvent<T>) -> Unit) {
        ScreenEvents.beforeExtract(this).register(ScreenEvents.BeforeExtract { screen, context, mouseX, mouseY, delta ->
            try {
                // Runs before the screen is extracted for drawing; a null screen skips the
                // listener.
                if(screen != null) listener(ScreenRenderEvent.fromReal(screen as T, context, mouseX, mouseY, delta))
            } catch(ex: Throwable) {
                ErrorLogging.log("Failed to execute screen render listener", ex)
            }
        })
    }

    inline fun <reified T : Screen> afterRender(noinline listener: (ScreenRenderEvent<T>) -> Unit) {
        unsafeAfterInitOf<T> { it.screen.afterRender(listener) }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <T : Screen> T.afterRender(noinline listener: (ScreenRenderEvent<T>) -> Unit) {
        ScreenEvents.afterExtract(this).register(ScreenEvents.AfterExtract { screen, context, mouseX, mouseY, delta ->
            try {
                // Same as the before hook, but runs after extraction, so anything drawn here lands
                // on top of the screen's own content.
                if(screen != null) listener(ScreenRenderEvent.fromReal(screen as T, context, mouseX, mouseY, delta))
            } catch(ex: Throwable) {
                ErrorLogging.log("Failed to execute screen render listener", ex)
            }
        })
    }
}
