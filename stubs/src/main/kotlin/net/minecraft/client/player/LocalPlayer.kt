// Stand-in for the client's players (plain): the client's own player and the other players it sees.
package net.minecraft.client.player

import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

abstract class AbstractClientPlayer(name: Component) : Player(name)

/** The client's player; it carries the mod's LocalPlayerAccessor as its accessor mixin would (nothing is sent to a
 * server here, so the last sent position and rotation stay as set). */
class LocalPlayer(name: Component = Component.literal("Player")) : AbstractClientPlayer(name), dev.telnezo.noba.mixins.accessors.LocalPlayerAccessor {
    @JvmField var xLast = 0.0
    @JvmField var yLast = 0.0
    @JvmField var zLast = 0.0
    @JvmField var xRotLast = 0f
    @JvmField var yRotLast = 0f

    override fun getXLast() = xLast
    override fun getYLast() = yLast
    override fun getZLast() = zLast
    override fun getXRotLast() = xRotLast
    override fun getYRotLast() = yRotLast
}

class RemotePlayer(name: Component) : AbstractClientPlayer(name)
