// Stand-in for something the font draws (a glyph or an effect such as an underline), plain.
package net.minecraft.client.gui.font

interface TextRenderable {
    interface Styled : TextRenderable
}
