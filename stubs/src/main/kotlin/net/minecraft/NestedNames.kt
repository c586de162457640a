// Intermediary names of stand-ins whose nested classes the files reach through the intermediary name (Kotlin cannot
// reach a nested class through a type alias): each is a supertype of the stand-in holding the nested names.
package net.minecraft

interface class_4597 {
    typealias class_4598 = net.minecraft.client.renderer.MultiBufferSource.BufferSource
}

abstract class class_327 {
    typealias class_6415 = net.minecraft.client.gui.Font.DisplayMode
}

interface class_12247 {
    typealias class_12248 = net.minecraft.client.renderer.rendertype.RenderSetup.RenderSetupBuilder

    companion object {
        @JvmStatic fun method_75927(pipeline: com.mojang.blaze3d.pipeline.RenderPipeline) = net.minecraft.client.renderer.rendertype.RenderSetup.builder(pipeline)
    }
}

/**
 * ClipContext's intermediary name: the ray and the block and fluid shape hooks (the game's getBlockShape and
 * getFluidShape) the mod overrides; the level's ray cast asks them.
 */
abstract class class_3959(
    val from: net.minecraft.world.phys.Vec3,
    val to: net.minecraft.world.phys.Vec3,
    val block: net.minecraft.world.level.ClipContext.Block,
    val fluid: net.minecraft.world.level.ClipContext.Fluid,
    val entity: net.minecraft.world.entity.Entity?,
) {
    typealias class_3960 = net.minecraft.world.level.ClipContext.Block
    typealias class_242 = net.minecraft.world.level.ClipContext.Fluid

    /** Air has no shape; any other block here is a full block. */
    open fun method_17748(state: class_2680, level: class_1922, pos: class_2338): class_265 =
        if(state.block == net.minecraft.world.level.block.Blocks.AIR) class_259.empty() else class_259.block()

    /** The plain level holds no fluid states. */
    open fun method_17749(state: class_3610, level: class_1922, pos: class_2338): class_265 = class_259.empty()
}
