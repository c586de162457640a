package dev.telnezo.noba.utils.render

import dev.telnezo.noba.Noba
import net.minecraft.resources.Identifier

/**
 * A sprite texture in internal Noba assets, encapsulating a [sprite] alongside with [u]&[v] coordinates and
 * [width] and [height] for the specific region.
 *
 * @param sprite the sprite handler for the texture
 * @param u the U coordinate
 * @param v the V coordinate
 * @param width the width of the texture
 * @param height the height of the texture
 * @param textureWidth the width of the entire texture, used to correctly calculate UV coordinates when rendering
 * @param textureHeight the height of the entire texture, used to correctly calculate UV coordinates when rendering
 */
data class NobaTexture(
    val sprite: Identifier,
    val width: Int,
    val height: Int,
    val u: Int = 0,
    val v: Int = 0,
    val textureWidth: Int = width,
    val textureHeight: Int = height,
) {
    /**
     * Resolves path through Noba.id, so callers pass only the asset path. When textureWidth and
     * textureHeight are omitted they default to the region size, meaning the region is the whole
     * texture.
     */
    constructor(path: String, width: Int, height: Int, u: Int = 0, v: Int = 0, textureWidth: Int = width, textureHeight: Int = height)
        : this(Noba.id(path), width, height, u, v, textureWidth, textureHeight)

    /**
     * Returns a new [NobaTexture] with the offset applied to its [u] and [v] coordinates, and the [textureWidth] and
     * [textureHeight] set to the provided [width] and [height] respectively.
     *
     * Texture coordinates are relative to this texture's, meaning the new texture's [u] and [v] coordinates are added to
     * this texture's respective coordinates.
     */
    fun sprite(u: Int = 0, v: Int = 0, width: Int = textureWidth, height: Int = textureHeight): NobaTexture =
        copy(u = this.u + u, v = this.v + v, textureWidth = width, textureHeight = height)
}
