/*
 * On each screen after-init, registers a BeforeRenderAdapter on that screen's before-render event,
 * so the render listener runs for that screen with exceptions logged.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import dev.telnezo.noba.events.utils.screens.ScreenRenderEvent
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.class_310
import net.minecraft.class_437

internal class BeforeRenderInitAdapter(
    private val listener: (ScreenRenderEvent<class_437>) -> Unit,
) : ScreenEvents.AfterInit {
    override fun afterInit(
        client: class_310,
        screen: class_437,
        scaledWidth: Int,
        scaledHeight: Int,
    ) = ScreenInitEvent(client, screen, scaledWidth, scaledHeight).let {
        if(it.screen is class_437) {
            // A new adapter is created per after-init call and bound to that screen instance only.
            ScreenEvents.beforeRender(it.screen).register(BeforeRenderAdapter(listener))
        }
    }
}
