// Intermediary class names of the world, entity, sound and world-render stand-ins, as the files import them.
package net.minecraft

typealias class_2960 = net.minecraft.resources.Identifier
typealias class_1297 = net.minecraft.world.entity.Entity
typealias class_1536 = net.minecraft.world.entity.projectile.FishingHook
typealias class_638 = net.minecraft.client.multiplayer.ClientLevel
typealias class_243 = net.minecraft.world.phys.Vec3
typealias class_238 = net.minecraft.world.phys.AABB
typealias class_3417 = net.minecraft.sounds.SoundEvents
typealias class_4587 = com.mojang.blaze3d.vertex.PoseStack
typealias class_4588 = com.mojang.blaze3d.vertex.VertexConsumer
typealias class_4604 = net.minecraft.client.renderer.culling.Frustum
typealias class_1921 = net.minecraft.client.renderer.rendertype.RenderType
typealias class_12245 = net.minecraft.client.renderer.rendertype.LayeringTransform
typealias class_12246 = net.minecraft.client.renderer.rendertype.OutputTarget
typealias class_10799 = net.minecraft.client.renderer.RenderPipelines
typealias class_290 = com.mojang.blaze3d.vertex.DefaultVertexFormat
typealias class_9779 = net.minecraft.client.DeltaTracker
typealias class_9974 = net.minecraft.client.renderer.ShapeRenderer
typealias class_10017 = net.minecraft.client.renderer.entity.state.EntityRenderState
typealias class_1657 = net.minecraft.world.entity.player.Player
typealias class_3414 = net.minecraft.sounds.SoundEvent
typealias class_3419 = net.minecraft.sounds.SoundSource
typealias class_6880<T> = net.minecraft.core.Holder<T>
typealias class_4608 = net.minecraft.client.renderer.texture.OverlayTexture
typealias class_10042 = net.minecraft.client.renderer.entity.state.LivingEntityRenderState
typealias class_746 = net.minecraft.client.player.LocalPlayer
typealias class_239 = net.minecraft.world.phys.HitResult
typealias class_1922 = net.minecraft.world.level.BlockGetter
typealias class_2338 = net.minecraft.core.BlockPos
typealias class_259 = net.minecraft.world.phys.shapes.Shapes
typealias class_265 = net.minecraft.world.phys.shapes.VoxelShape
typealias class_3610 = net.minecraft.world.level.material.FluidState
