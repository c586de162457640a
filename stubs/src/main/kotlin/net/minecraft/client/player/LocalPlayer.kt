// Stand-in for the client's own player (plain): its name.
package net.minecraft.client.player

import net.minecraft.network.chat.Component

class LocalPlayer(val name: Component = Component.literal("Player"))
