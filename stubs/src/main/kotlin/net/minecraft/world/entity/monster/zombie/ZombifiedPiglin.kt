// Stand-in for the zombified piglin entity type (plain).
package net.minecraft.world.entity.monster.zombie

import net.minecraft.world.entity.Mob

class ZombifiedPiglin : Mob("Zombified Piglin")
