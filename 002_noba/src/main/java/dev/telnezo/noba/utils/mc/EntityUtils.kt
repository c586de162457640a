package dev.telnezo.noba.utils.mc

import net.minecraft.world.entity.EquipmentSlot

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
