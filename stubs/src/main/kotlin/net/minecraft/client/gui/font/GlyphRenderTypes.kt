// Stand-in for a font texture's render types (plain).
package net.minecraft.client.gui.font

class GlyphRenderTypes
