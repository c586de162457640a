package dev.telnezo.noba.screens.color

import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.NobaTexture
import net.minecraft.class_2561

internal val TITLE: class_2561 = class_2561.method_43471("noba.colorPicker.title")

/**
 * The full texture is 430 x 208, which includes the alpha slider area.
 */
internal val TEXTURE = NobaTexture("textures/gui/sprites/color_picker.png", 430, 208)

/**
 * Left part of the texture, drawn when there is no alpha slider.
 */
internal val TEXTURE_LEFT = TEXTURE.sprite(0, 0, 332, 208)

/**
 * Right part of the texture, drawn next to [TEXTURE_LEFT] when there is no alpha slider.
 */
internal val TEXTURE_RIGHT = TEXTURE.sprite(378, 0, 52, 208)

/**
 * Sixteen entries fill two strips of 8 in the preset grid. More entries add further strips to the
 * right.
 */
internal val PRESET_COLORS: List<NobaColor.Opaque> = listOf(
    NobaColor.RED,
    NobaColor.YELLOW,
    NobaColor.GREEN,
    NobaColor.AQUA,
    NobaColor.BLUE,
    NobaColor.LIGHT_PURPLE,
    NobaColor.WHITE,
    NobaColor.GRAY,
    NobaColor.DARK_RED,
    NobaColor.GOLD,
    NobaColor.DARK_GREEN,
    NobaColor.DARK_AQUA,
    NobaColor.DARK_BLUE,
    NobaColor.DARK_PURPLE,
    NobaColor.BLACK,
    NobaColor.DARK_GRAY
)
