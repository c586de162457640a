// Stand-in for the client's players (plain): the client's own player and the other players it sees.
package net.minecraft.client.player

import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

abstract class AbstractClientPlayer(name: Component) : Player(name)

class LocalPlayer(name: Component = Component.literal("Player")) : AbstractClientPlayer(name)

class RemotePlayer(name: Component) : AbstractClientPlayer(name)
