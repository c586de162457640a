// Stand-in for a render type's setup (the pipeline and flags, kept; nothing is drawn).
package net.minecraft.client.renderer.rendertype

import com.mojang.blaze3d.pipeline.RenderPipeline
import net.minecraft.resources.Identifier

class RenderSetup(val pipeline: RenderPipeline, val textures: Map<String, Identifier>, val sortOnUpload: Boolean) : net.minecraft.class_12247 {
    class RenderSetupBuilder(private val pipeline: RenderPipeline) {
        private val textures = LinkedHashMap<String, Identifier>()
        private var sort = false
        /**
         * bufferSize, setLayeringTransform, setOutputTarget and useLightmap change nothing here,
         * whereas the game's builder keeps each setting in the setup it creates.
         */
        fun bufferSize(size: Int) = this
        fun setLayeringTransform(transform: LayeringTransform) = this
        fun setOutputTarget(target: OutputTarget) = this
        fun sortOnUpload() = apply { sort = true }
        fun useLightmap() = this
        fun withTexture(name: String, texture: Identifier) = apply { textures[name] = texture }
        fun createRenderSetup() = RenderSetup(pipeline, textures, sort)

        // intermediary names
        fun method_75929(size: Int) = bufferSize(size)
        fun method_75930(transform: LayeringTransform) = setLayeringTransform(transform)
        fun method_75931(target: OutputTarget) = setOutputTarget(target)
        fun method_75937() = sortOnUpload()
        fun method_75934(name: String, texture: Identifier) = withTexture(name, texture)
        fun method_75938() = createRenderSetup()
    }

    companion object {
        @JvmStatic fun builder(pipeline: RenderPipeline) = RenderSetupBuilder(pipeline)
    }
}

enum class LayeringTransform {
    NO_LAYERING, VIEW_OFFSET_Z_LAYERING;

    companion object {
        // intermediary names
        @JvmField val field_63976 = VIEW_OFFSET_Z_LAYERING
    }
}

enum class OutputTarget {
    MAIN_TARGET, ITEM_ENTITY_TARGET;

    companion object {
        // intermediary names
        @JvmField val field_63983 = ITEM_ENTITY_TARGET
    }
}
