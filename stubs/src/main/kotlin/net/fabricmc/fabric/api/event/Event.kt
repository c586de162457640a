// Stand-in for Fabric API's callback event: listeners in registration order, invoked through one invoker.
package net.fabricmc.fabric.api.event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fabric's events can also order listeners by phase, but this stub has no phases and calls
 * listeners in registration order only.
 */
class Event<T>(private val invokerFactory: (List<T>) -> T) {
    val listeners: MutableList<T> = CopyOnWriteArrayList()

    fun register(listener: T) {
        listeners.add(listener)
    }

    fun invoker(): T = invokerFactory(listeners)
}
