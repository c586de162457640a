// Stand-in for a fluid state (named by clip contexts only).
package net.minecraft.world.level.material

class FluidState
