// Stand-in for the fishing hook entity (plain: the player owning it).
package net.minecraft.world.entity.projectile

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player

class FishingHook(var owner: Player?) : Entity("Fishing Bobber") {
    fun getPlayerOwner(): Player? = owner

    // intermediary names
    fun method_6947() = getPlayerOwner()
}
