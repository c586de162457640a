package dev.telnezo.noba.utils.mc

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

private val ARMOR_SLOTS: List<EquipmentSlot> = listOf(
    EquipmentSlot.HEAD,
    EquipmentSlot.CHEST,
    EquipmentSlot.LEGS,
    EquipmentSlot.FEET,
)

private val HAND_SLOTS: List<EquipmentSlot> = listOf(
    EquipmentSlot.MAINHAND,
    EquipmentSlot.OFFHAND,
)

/**
 * Armor slots come first, head to feet, then main hand and offhand.
 */
private val EQUIPMENT_SLOTS: List<EquipmentSlot> = ARMOR_SLOTS + HAND_SLOTS

object EntityUtils {
    /** Every entity of the client's level, or none outside a world. */
    val allEntities: Sequence<Entity>
        get() = Client.level?.entitiesForRendering()?.asSequence() ?: emptySequence()

    inline fun <reified T : Entity> getEntities(): Sequence<T> = allEntities.filterIsInstance<T>()

    fun getEntityById(id: Int): Entity? = Client.level?.getEntity(id)

    /** The entity's equipment in [EQUIPMENT_SLOTS] order; non-living entities have none. */
    fun getInventory(entity: Entity): List<ItemStack> =
        (entity as? LivingEntity)?.let { living -> EQUIPMENT_SLOTS.map(living::getItemBySlot) }.orEmpty()

    /** Whether the player has a line of sight to this entity. */
    fun Entity.canBeSeen(): Boolean = Client.player?.hasLineOfSight(this) ?: false
}
