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

    override fun toString() = super.toString() + (fishing?.let { ", fishing with #${it.id}" } ?: "")

    // intermediary names
    @Suppress("PropertyName")
    fun method_31548() = inventory
    var field_7513: FishingHook?
        get() = fishing
        set(value) { fishing = value }
}
