/*
 * Defines named RenderPipeline constants grouped by shape into Box, Line and BeaconBeam. Each one
 * starts from a base pipeline taken from class_10799, gets its own location via Noba.id, and is
 * passed through class_10799.method_67887. The variants differ only in depth testing, depth
 * writes, blending and, for boxes, vertex format. Each constant is built once, when its nested
 * object is first accessed.
 */
package dev.telnezo.noba.utils.render

import com.mojang.blaze3d.pipeline.BlendFunction
import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.platform.DepthTestFunction
import com.mojang.blaze3d.vertex.VertexFormat
import dev.telnezo.noba.Noba
import net.minecraft.class_10799
import net.minecraft.class_290

object NobaRenderPipelines {
    /**
     * Both box pipelines share base field_56860 and vertex format field_1576 in mode field_27380,
     * and differ only in whether the depth test is turned off.
     */
    object Box {
        val DEPTH_TEST: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56860)
                .withLocation(Noba.id("pipeline/box_depth_test"))
                .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27380)
                .build()
        )

        val NO_DEPTH_TEST: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56860)
                .withLocation(Noba.id("pipeline/box_no_depth_test"))
                .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27380)
                .build()
        )
    }

    object Line {
        /**
         * Writing depth lets these lines hide geometry drawn after them.
         */
        val DEPTH_TEST_OPAQUE: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56859)
                .withLocation(Noba.id("pipeline/lines_depth_test_opaque"))
                .withDepthWrite(true)
                .build()
        )

        /**
         * This keeps the depth test but skips depth writes, so translucent lines are hidden by
         * nearer geometry without hiding what is drawn later.
         */
        val DEPTH_TEST_TRANSLUCENT: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56859)
                .withLocation(Noba.id("pipeline/lines_depth_test_translucent"))
                .withDepthWrite(false)
                .build()
        )

        /**
         * With neither depth testing nor depth writes, these lines show through everything and
         * occlude nothing.
         */
        val NO_DEPTH_TEST: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56859)
                .withLocation(Noba.id("pipeline/lines_no_depth_test"))
                .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                .withDepthWrite(false)
                .build()
        )
    }

    object BeaconBeam {
        val NO_DEPTH_TEST_OPAQUE: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56855)
                .withLocation(Noba.id("pipeline/beacon_beam_opaque_depth_test"))
                .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                .withDepthWrite(true)
                .build()
        )

        /**
         * This adds translucent blending and turns off depth writes, so the beam blends over the
         * scene without affecting later depth tests.
         */
        val NO_DEPTH_TEST_TRANSLUCENT: RenderPipeline = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56855)
                .withLocation(Noba.id("pipeline/beacon_beam_translucent_no_depth_test"))
                .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                .withBlend(BlendFunction.TRANSLUCENT)
                .withDepthWrite(false)
                .build()
        )
    }
}
