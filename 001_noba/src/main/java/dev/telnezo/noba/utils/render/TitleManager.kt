package dev.telnezo.noba.utils.render

import dev.telnezo.noba.events.skyblock.IslandChangeEvent
import dev.telnezo.noba.events.utils.HudRegistrationHelper
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.StringUtils
import dev.telnezo.noba.utils.TimeUtils
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.render.screen.drawCenteredText
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.network.chat.Component
import org.joml.component1
import org.joml.component2

object TitleManager {
    /**
     * Active titles keyed by id, so drawing again with an existing id overwrites that entry rather
     * than stacking a second one.
     */
    private val titles = mutableMapOf<String, Title>()

    init {
        HudRegistrationHelper.register("title", ::onRenderHud)
        // Changing island drops every pending title at once, whatever time each had left.
        IslandChangeEvent.EVENT.register {
            titles.clear()
        }
    }

    /**
     * Runs each HUD frame and prunes expired titles before drawing, so a title disappears on the
     * first frame after its expiry.
     */
    private fun onRenderHud(graphics: GuiGraphicsExtractor, delta: DeltaTracker) {
        if(titles.isEmpty()) return

        val (width, height) = with(Client) { window.scaledSize }
        // Removing through the values view deletes the matching entries from the map itself.
        titles.values.removeIf { !it.isActive }

        for(title in titles.values) {
            // The text height scales with the title, so with scale 4 it is 36 and y is half the
            // height minus 36 plus offset, which puts the main line just above the vertical
            // centre.
            val textHeight = (9f * title.scale).toInt()
            val y = (height / 2) - textHeight + title.offset

            GuiGraphics(graphics).drawCenteredText(
                title.text,
                width / 2,
                y,
                title.scale,
                title.color
            )

            title.subtext?.let {
                // The subtitle sits 5 pixels below the main line and is drawn 1.5 smaller, so a
                // default title of scale 4 has a subtitle at 2.5.
                GuiGraphics(graphics).drawCenteredText(
                    it,
                    width / 2,
                    y + textHeight + 5,
                    title.scale - 1.5f,
                    title.color
                )
            }
        }
    }

    /**
     * Draws a title Component on the screen
     *
     * @param text The Component to display
     * @param subtext Optional smaller subtitle Component
     * @param color The color of the Component
     * @param scale The scale of the Component
     * @param offset Vertical offset from center
     * @param duration How long the title should display
     * @param id Optional ID; drawing again with the same ID replaces this title
     */
    fun draw(
        text: Component,
        subtext: Component? = null,
        color: NobaColor = NobaColor.WHITE,
        scale: Float = 4.0f,
        offset: Int = 0,
        duration: Duration = 3.seconds,
        id: String = StringUtils.randomAlphanumeric()
    ) {
        // The expiry is fixed when this is called, so a title drawn with 3 seconds stays until
        // three seconds after this call.
        titles[id] = Title(
            text = text,
            subtext = subtext,
            color = color,
            scale = scale,
            offset = offset,
            expiresAt = Clock.System.now() + duration
        )
    }

    /**
     * Converts the string with toText and passes every other argument through unchanged.
     */
    fun draw(
        text: String,
        subtext: Component? = null,
        color: NobaColor = NobaColor.WHITE,
        scale: Float = 4.0f,
        offset: Int = 0,
        duration: Duration = 3.seconds,
        id: String = StringUtils.randomAlphanumeric()
    ) = draw(
        text.toText(),
        subtext,
        color,
        scale,
        offset,
        duration,
        id
    )

    private data class Title(
        val text: Component,
        val subtext: Component?,
        val color: NobaColor,
        val scale: Float,
        val offset: Int,
        val expiresAt: Instant,
    ) {
        // Only a strictly positive remaining time counts as active, so a title whose remaining
        // time is exactly zero is removed.
        val isActive: Boolean get() = TimeUtils.timeRemaining(expiresAt) > Duration.ZERO
    }
}
