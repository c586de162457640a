// Stand-in for the wither skeleton entity type (plain).
package net.minecraft.world.entity.monster.skeleton

import net.minecraft.world.entity.Mob

class WitherSkeleton : Mob("Wither Skeleton")
