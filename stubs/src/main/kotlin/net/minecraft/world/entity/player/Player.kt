// Stand-ins for the entity types the mod reads (plain): players, armor stands, axolotls, shulkers, demons, the
// fishing hook and its owner.
@file:JvmName("Entities")
package net.minecraft.world.entity.player

import net.minecraft.network.chat.Component
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.projectile.FishingHook

open class Player(name: Component) : LivingEntity("Player", name) {
    /** The hook the player is fishing with. */
    @JvmField var fishing: FishingHook? = null
    val inventory = Inventory(this)
    var scoping = false
    override val isScoping: Boolean get() = scoping

    /** A player's size: 1.8 blocks standing (eyes at 1.62), 1.5 crouching (eyes at 1.27). */
    fun getDefaultDimensions(pose: net.minecraft.world.entity.Pose) =
        if(pose == net.minecraft.world.entity.Pose.CROUCHING) net.minecraft.world.entity.EntityDimensions(0.6f, 1.5f, 1.27f)
        else net.minecraft.world.entity.EntityDimensions(0.6f, 1.8f, 1.62f)

    override fun toString() = super.toString() + (fishing?.let { ", fishing with #${it.id}" } ?: "")

    // intermediary names
    @Suppress("PropertyName")
    fun method_31548() = inventory
    fun method_55694(pose: net.minecraft.world.entity.Pose) = getDefaultDimensions(pose)
    var field_7513: FishingHook?
        get() = fishing
        set(value) { fishing = value }
}
