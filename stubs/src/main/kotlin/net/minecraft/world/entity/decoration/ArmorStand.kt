// Stand-in for the armor stand entity (plain: its name and equipment).
package net.minecraft.world.entity.decoration

import net.minecraft.world.entity.LivingEntity

class ArmorStand : LivingEntity("Armor Stand")
