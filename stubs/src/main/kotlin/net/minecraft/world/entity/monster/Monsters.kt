// Stand-ins for monster entity types the mod reads (plain).
package net.minecraft.world.entity.monster

import net.minecraft.world.entity.Mob

class Shulker : Mob("Shulker")
class EnderMan : Mob("Enderman")
class Blaze : Mob("Blaze")
