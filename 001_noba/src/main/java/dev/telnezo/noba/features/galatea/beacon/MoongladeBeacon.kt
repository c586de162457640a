/*
 * Contract for a beacon menu solver that is fed server ticks, menu contents on open and update,
 * and container item draws.
 */
package dev.telnezo.noba.features.galatea.beacon

import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent

import net.minecraft.world.Container

interface MoongladeBeacon {
    fun tick(event: ServerTickEvent)
    fun update(inventory: Container)
    fun render(event: ContainerItemDrawEvent)
}
