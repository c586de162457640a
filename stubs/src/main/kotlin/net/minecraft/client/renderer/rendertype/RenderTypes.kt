// Stand-in for the game's render type presets (the one the tint mixin names: armour drawn translucent).
package net.minecraft.client.renderer.rendertype

import com.mojang.blaze3d.pipeline.RenderPipeline
import net.minecraft.resources.Identifier

object RenderTypes {
    @JvmStatic fun armorTranslucent(texture: Identifier) =
        RenderType.create("armor_translucent", RenderSetup.builder(RenderPipeline("armor_translucent")).withTexture("Sampler0", texture).createRenderSetup())

    // intermediary names
    @JvmStatic fun method_76000(texture: Identifier) = armorTranslucent(texture)
}
