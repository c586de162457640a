// Stand-in for the living entity renderer: named by the tint mixin only; nothing is drawn.
package net.minecraft.client.renderer.entity

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState
import net.minecraft.world.entity.LivingEntity

abstract class LivingEntityRenderer<T : LivingEntity, S : LivingEntityRenderState> : EntityRenderer<T, S>()
