/*
 * Wraps GuiGraphics blit and blitSprite calls using the GUI_TEXTURED pipeline, plus item drawing
 * routed through an item draw event. The sprite overloads turn a texture file path into a sprite
 * id by stripping the "textures/gui/sprites/" prefix and the ".png" suffix before calling
 * blitSprite.
 */
package dev.telnezo.noba.utils.render.screen

import dev.telnezo.noba.events.render.items.ItemDrawEvent
import dev.telnezo.noba.events.render.items.ModItemDrawEvent
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.NobaTexture

import net.minecraft.client.gui.Font
import net.minecraft.client.renderer.RenderPipelines
import net.minecraft.resources.Identifier
import net.minecraft.world.item.ItemStack

/**
 * Texture size defaults to the cutout size, so when it is omitted the cutout covers the whole
 * texture; translateX and translateY are passed in the source offset slot of blit.
 */
fun GuiGraphics.drawTexture(
	sprite: Identifier,
	x: Int,
	y: Int,
	cutoutWidth: Int, cutoutHeight: Int,
	translateX: Float = 0f, translateY: Float = 0f,
	textureWidth: Int = cutoutWidth, textureHeight: Int = cutoutHeight,
	color: NobaColor = NobaColor.WHITE
) {
	blit(
		RenderPipelines.GUI_TEXTURED,
		sprite,
		x, y,
		translateX, translateY,
		cutoutWidth, cutoutHeight,
		textureWidth, textureHeight,
		color.argb
	)
}

fun GuiGraphics.drawGuiTexture(
	texture: NobaTexture,
	x: Int,
	y: Int,
	color: NobaColor = NobaColor.WHITE,
) {
	// TODO this is cursed
	val path = texture.sprite.withPath { it.removePrefix("textures/gui/sprites/").removeSuffix(".png") }
	// For example, "textures/gui/sprites/foo/bar.png" becomes "foo/bar"; a path without that
	// prefix or suffix keeps that part unchanged.
	blitSprite(
		RenderPipelines.GUI_TEXTURED,
		path,
		x, y,
		texture.width, texture.height,
		color.argb
	)
}

/**
 * Passes size, source offset, position and full texture size to blitSprite in the order width,
 * height, u, v, x, y, so only part of the sprite can be drawn.
 */
fun GuiGraphics.drawGuiTexture(
	sprite: Identifier,
	x: Int,
	y: Int,
	width: Int, height: Int,
	u: Int, v: Int,
	textureWidth: Int, textureHeight: Int
) {
	// TODO this is cursed
	val spriteId = sprite.withPath { it.removePrefix("textures/gui/sprites/").removeSuffix(".png") }
	blitSprite(
		RenderPipelines.GUI_TEXTURED,
		spriteId,
		width, height,
		u, v, x, y,
		textureWidth, textureHeight
	)
}

fun GuiGraphics.drawGuiTexture(
	texture: NobaTexture,
	x: Int,
	y: Int
) {
	val sprite = texture.sprite.withPath { it.removePrefix("textures/gui/sprites/").removeSuffix(".png") }
	// Same region draw as the Identifier overload, taking every size and offset from the
	// NobaTexture, with no tint color.
	blitSprite(
		RenderPipelines.GUI_TEXTURED,
		sprite,
		texture.width, texture.height,
		texture.u, texture.v,
		x, y,
		texture.textureWidth, texture.textureHeight
	)
}

fun GuiGraphics.renderItemWithEvent(
	stack: ItemStack, font: Font,
	x: Int, y: Int,
	drawStackCount: Boolean = true,
	source: String? = null,
) {
	// The item and its decorations are drawn inside a block handed to wrapRender, with the event
	// carrying the stack and the optional source label.
	val event = ModItemDrawEvent(stack, source)
	with(ItemDrawEvent) { event.wrapRender(this@renderItemWithEvent, x, y) {
		item(stack, x, y)
		// Decorations are drawn after the item so they sit on top of it.
		if(drawStackCount) itemDecorations(font, stack, x, y)
	} }
}
