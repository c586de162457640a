// Stand-in for Fabric API's screen callbacks: after a screen's init, and each screen's own draw, key and mouse click
// callbacks (click and key asked before the screen handles them; false keeps it from the screen).
package net.fabricmc.fabric.api.client.screen.v1

import java.util.WeakHashMap
import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent

object ScreenEvents {
    fun interface AfterInit {
        fun afterInit(client: Minecraft, screen: Screen, scaledWidth: Int, scaledHeight: Int)
    }

    @JvmField val AFTER_INIT = Event<AfterInit> { listeners ->
        AfterInit { client, screen, w, h -> listeners.forEach { it.afterInit(client, screen, w, h) } }
    }

    fun interface BeforeExtract {
        fun beforeExtract(screen: Screen, graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float)
    }

    fun interface AfterExtract {
        fun afterExtract(screen: Screen, graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float)
    }

    /**
     * Listeners stay attached to a screen for as long as it lives here; Fabric API instead gives a
     * screen fresh events each time it is initialised again, for example on resize.
     */
    private val before = WeakHashMap<Screen, Event<BeforeExtract>>()
    private val after = WeakHashMap<Screen, Event<AfterExtract>>()

    @JvmStatic fun beforeExtract(screen: Screen): Event<BeforeExtract> = before.getOrPut(screen) {
        Event { listeners -> BeforeExtract { s, g, x, y, d -> listeners.forEach { it.beforeExtract(s, g, x, y, d) } } }
    }

    @JvmStatic fun afterExtract(screen: Screen): Event<AfterExtract> = after.getOrPut(screen) {
        Event { listeners -> AfterExtract { s, g, x, y, d -> listeners.forEach { it.afterExtract(s, g, x, y, d) } } }
    }
}

object ScreenKeyboardEvents {
    fun interface AllowKeyPress {
        fun allowKeyPress(screen: Screen, key: KeyEvent): Boolean
    }

    private val allowKey = WeakHashMap<Screen, Event<AllowKeyPress>>()

    @JvmStatic fun allowKeyPress(screen: Screen): Event<AllowKeyPress> = allowKey.getOrPut(screen) {
        Event { listeners -> AllowKeyPress { s, key -> listeners.all { it.allowKeyPress(s, key) } } }
    }
}

object ScreenMouseEvents {
    fun interface AllowMouseClick {
        fun allowMouseClick(screen: Screen, click: MouseButtonEvent): Boolean
    }

    private val allowClick = WeakHashMap<Screen, Event<AllowMouseClick>>()

    @JvmStatic fun allowMouseClick(screen: Screen): Event<AllowMouseClick> = allowClick.getOrPut(screen) {
        Event { listeners -> AllowMouseClick { s, click -> listeners.all { it.allowMouseClick(s, click) } } }
    }
}
