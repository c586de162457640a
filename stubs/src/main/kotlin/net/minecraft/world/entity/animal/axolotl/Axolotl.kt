// Stand-in for the axolotl entity type (plain).
package net.minecraft.world.entity.animal.axolotl

import net.minecraft.world.entity.Mob

class Axolotl : Mob("Axolotl")
