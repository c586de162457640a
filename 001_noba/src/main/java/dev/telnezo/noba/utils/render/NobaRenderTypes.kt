/*
 * Builds render types for lines, outlines, filled boxes and beacon beams, each in a depth-tested
 * and a through-blocks variant. Line, outline and beam types come from functions of the
 * translucent flag (and the texture, for beams) and are reached only through getLine, getOutline
 * and getBeaconBeam, which pick the variant from throughBlocks. Box exposes its two types
 * directly. Every type passes a pipeline to class_12247.method_75927, chains builder calls and is
 * named by a noba/ string. The sortOnUpload helper lets a flag switch on method_75937 without
 * breaking a chain.
 */
package dev.telnezo.noba.utils.render

import java.util.function.BiFunction
import java.util.function.Function

import net.minecraft.class_10799
import net.minecraft.class_12245
import net.minecraft.class_12246
import net.minecraft.class_12247
import net.minecraft.class_156
import net.minecraft.class_1921
import net.minecraft.class_2960

object NobaRenderTypes {
    /**
     * Render type for single lines.
     */
    fun getLine(translucent: Boolean, throughBlocks: Boolean): class_1921 {
        // throughBlocks chooses the function and translucent is passed on, so getLine(true, false)
        // applies DEPTH_TEST to true and gets the translucent depth-tested pipeline.
        return if (throughBlocks) Line.NO_DEPTH_TEST.apply(translucent) else Line.DEPTH_TEST.apply(translucent)
    }

    private object Line {
        /**
         * Here the translucent flag only selects the pipeline, and method_75937 is never called.
         * NO_DEPTH_TEST instead keeps a single pipeline and uses the flag only to toggle
         * method_75937 through sortOnUpload.
         */
        val DEPTH_TEST: Function<Boolean, class_1921> = class_156.method_34866 { translucent ->
            class_1921.method_75940("noba/lines_depth_test",
                class_12247.method_75927(
                    if (translucent) NobaRenderPipelines.Line.DEPTH_TEST_TRANSLUCENT else NobaRenderPipelines.Line.DEPTH_TEST_OPAQUE
                )
                    .method_75929(1536)
                    .method_75930(class_12245.field_63976)
                    .method_75931(class_12246.field_63983)
                    .method_75938())
        }

        val NO_DEPTH_TEST: Function<Boolean, class_1921> = class_156.method_34866 { translucent ->
            class_1921.method_75940("noba/lines_no_depth_test",
                class_12247.method_75927(NobaRenderPipelines.Line.NO_DEPTH_TEST)
                    .method_75929(1536)
                    .method_75930(class_12245.field_63976)
                    .method_75931(class_12246.field_63983)
                    .sortOnUpload(translucent)
                    .method_75938())
        }
    }

    /**
     * Unlike the other groups, Box is public and holds fixed instances rather than functions. Both
     * instances always include method_75937 and offer no translucent choice.
     */
    object Box {
        /**
         * Filled box with depth testing.
         */
        val DEPTH_TEST: class_1921 = class_1921.method_75940("noba/box_depth_test",
            class_12247.method_75927(NobaRenderPipelines.Box.DEPTH_TEST)
                .method_75929(1536)
                .method_75930(class_12245.field_63976)
                .method_75937()
                .method_75938())

        /**
         * Filled box without depth testing.
         */
        val NO_DEPTH_TEST: class_1921 = class_1921.method_75940("noba/box_no_depth_test",
            class_12247.method_75927(NobaRenderPipelines.Box.NO_DEPTH_TEST)
                .method_75929(1536)
                .method_75930(class_12245.field_63976)
                .method_75937()
                .method_75938())
    }

    /**
     * Built exactly like Line, from the same Line pipelines and the same settings; only the names
     * passed to method_75940 differ, so a change made to one group is not carried over to the
     * other.
     */
    private object Outline {
        val DEPTH_TEST: Function<Boolean, class_1921> = class_156.method_34866 { translucent ->
            class_1921.method_75940("noba/outline_depth_test",
                class_12247.method_75927(
                    if (translucent) NobaRenderPipelines.Line.DEPTH_TEST_TRANSLUCENT else NobaRenderPipelines.Line.DEPTH_TEST_OPAQUE
                )
                    .method_75929(1536)
                    .method_75930(class_12245.field_63976)
                    .method_75931(class_12246.field_63983)
                    .method_75938())
        }

        val NO_DEPTH_TEST: Function<Boolean, class_1921> = class_156.method_34866 { translucent ->
            class_1921.method_75940("noba/outline_no_depth_test",
                class_12247.method_75927(NobaRenderPipelines.Line.NO_DEPTH_TEST)
                    .method_75929(1536)
                    .method_75930(class_12245.field_63976)
                    .method_75931(class_12246.field_63983)
                    .sortOnUpload(translucent)
                    .method_75938())
        }
    }

    /**
     * Render type for outlines.
     */
    fun getOutline(translucent: Boolean, throughBlocks: Boolean): class_1921 {
        return if (throughBlocks) Outline.NO_DEPTH_TEST.apply(translucent) else Outline.DEPTH_TEST.apply(translucent)
    }

    /**
     * Both functions take a texture identifier and bind it as Sampler0. With depth testing the
     * pipeline comes from class_10799, and without it from NobaRenderPipelines.BeaconBeam. In both
     * cases the translucent flag picks the pipeline and also turns on method_75937.
     */
    private object BeaconBeam {
        val DEPTH_TEST: BiFunction<class_2960, Boolean, class_1921> =
            class_156.method_34865 { identifier: class_2960, translucent: Boolean ->
                val pipeline = if (translucent) class_10799.field_56812 else class_10799.field_56916
                class_1921.method_75940(
                    "noba/beacon_beam_depth_test",
                    class_12247.method_75927(pipeline)
                        .method_75934("Sampler0", identifier)
                        .sortOnUpload(translucent)
                        .method_75938()
                )
            }

        val NO_DEPTH_TEST: BiFunction<class_2960, Boolean, class_1921> =
            class_156.method_34865 { identifier: class_2960, translucent: Boolean ->
                val pipeline = if (translucent) NobaRenderPipelines.BeaconBeam.NO_DEPTH_TEST_TRANSLUCENT else NobaRenderPipelines.BeaconBeam.NO_DEPTH_TEST_OPAQUE
                class_1921.method_75940(
                    "noba/beacon_beam_no_depth_test",
                    class_12247.method_75927(pipeline)
                        .method_75934("Sampler0", identifier)
                        .sortOnUpload(translucent)
                        .method_75938()
                )
            }
    }

    /**
     * Render type for beacon beams.
     */
    fun getBeaconBeam(texture: class_2960, translucent: Boolean, throughBlocks: Boolean): class_1921 {
        return if (throughBlocks) BeaconBeam.NO_DEPTH_TEST.apply(texture, translucent) else BeaconBeam.DEPTH_TEST.apply(texture, translucent)
    }

    /**
     * Returns the same builder whether or not sort is set, so it can sit in the middle of a chain;
     * with sort false this call leaves the builder as it was.
     */
    private fun class_12247.class_12248.sortOnUpload(sort: Boolean): class_12247.class_12248 {
        if (sort) method_75937()
        return this
    }
}
