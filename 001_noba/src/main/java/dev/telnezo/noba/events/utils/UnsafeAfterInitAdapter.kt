/*
 * Passes Fabric's after-init arguments to a listener as a ScreenInitEvent; unlike the key-press
 * and render adapters, nothing catches a listener exception, so it reaches Fabric's caller.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.class_310
import net.minecraft.class_437

internal class UnsafeAfterInitAdapter(private val init: (ScreenInitEvent<class_437>) -> Unit) : ScreenEvents.AfterInit {
    override fun afterInit(client: class_310, screen: class_437, scaledWidth: Int, scaledHeight: Int) {
        init(ScreenInitEvent(client, screen, scaledWidth, scaledHeight))
    }
}
