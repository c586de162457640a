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
