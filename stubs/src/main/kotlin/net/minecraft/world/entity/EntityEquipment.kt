// Stand-in for an entity's equipment holder (plain: only named by the inventory accessor).
package net.minecraft.world.entity

class EntityEquipment
