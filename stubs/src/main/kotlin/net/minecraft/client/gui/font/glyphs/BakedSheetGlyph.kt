// Stand-in for a glyph baked into a font sheet and its drawn instances (plain).
package net.minecraft.client.gui.font.glyphs

import net.minecraft.client.gui.font.TextRenderable

class BakedSheetGlyph {
    class GlyphInstance : TextRenderable.Styled
    class EffectInstance : TextRenderable
}
