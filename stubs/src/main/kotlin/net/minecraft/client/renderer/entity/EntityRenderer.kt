// Stand-in for an entity renderer (plain): whether it shows an entity's name tag (a custom name, within 64 blocks).
package net.minecraft.client.renderer.entity

import net.minecraft.client.renderer.entity.state.EntityRenderState
import net.minecraft.world.entity.Entity

open class EntityRenderer<T : Entity, S : EntityRenderState> {
    protected open fun shouldShowName(entity: T, distanceToCameraSq: Double): Boolean =
        entity.customName != null && distanceToCameraSq < 64.0 * 64.0
}
