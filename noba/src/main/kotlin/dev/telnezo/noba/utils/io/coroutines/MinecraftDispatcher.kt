/*
 * Runs coroutines on the client thread. Code already on that thread continues in place, and code
 * on any other thread is scheduled onto the client's task queue.
 */
package dev.telnezo.noba.utils.io.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import net.minecraft.client.Minecraft

/** Runs coroutines on the client thread. */
object MinecraftDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = !Minecraft.getInstance().isSameThread

    override fun dispatch(context: CoroutineContext, block: Runnable) = Minecraft.getInstance().schedule(block)
}
