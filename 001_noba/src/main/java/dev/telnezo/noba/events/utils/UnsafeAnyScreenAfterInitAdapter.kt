/*
 * Forwards Fabric's after-init arguments, wrapped in a ScreenInitEvent, to a listener that accepts
 * events of any screen type; listener exceptions are not caught here.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.class_310
import net.minecraft.class_437

internal class UnsafeAnyScreenAfterInitAdapter(private val listener: (ScreenInitEvent<*>) -> Unit) : ScreenEvents.AfterInit {
    override fun afterInit(client: class_310, screen: class_437, scaledWidth: Int, scaledHeight: Int) {
        ScreenInitEvent(client, screen, scaledWidth, scaledHeight).let {
            if(it.screen is class_437) listener(it)
        }
    }
}
