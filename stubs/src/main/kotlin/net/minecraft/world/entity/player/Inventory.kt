// Stand-in for the player's inventory (plain): 36 slots plus armour and offhand.
package net.minecraft.world.entity.player

import net.minecraft.world.SimpleContainer

class Inventory(val player: Player) : SimpleContainer(41)
