// Stand-in for Fabric API's screen callbacks: after a screen's init, and each screen's own mouse click callbacks
// (asked before the screen handles a click; false keeps it from the screen).
package net.fabricmc.fabric.api.client.screen.v1

import java.util.WeakHashMap
import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.MouseButtonEvent

object ScreenEvents {
    fun interface AfterInit {
        fun afterInit(client: Minecraft, screen: Screen, scaledWidth: Int, scaledHeight: Int)
    }

    @JvmField val AFTER_INIT = Event<AfterInit> { listeners ->
        AfterInit { client, screen, w, h -> listeners.forEach { it.afterInit(client, screen, w, h) } }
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
