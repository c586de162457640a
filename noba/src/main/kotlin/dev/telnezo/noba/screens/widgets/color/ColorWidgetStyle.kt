package dev.telnezo.noba.screens.widgets.color

import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.components.WidgetSprites
import net.minecraft.resources.Identifier

/** The label part of a colour widget is drawn as a button. */
internal val TEXTURES = WidgetSprites(
    Identifier.withDefaultNamespace("widget/button"),
    Identifier.withDefaultNamespace("widget/button_disabled"),
    Identifier.withDefaultNamespace("widget/button_highlighted"),
)
/**
 * These are the label text colours used while the widget is active and while it is inactive.
 */
internal val ACTIVE_COLOR = NobaColor.WHITE
internal val INACTIVE_COLOR = NobaColor.GRAY
