// Stand-in for narration output (nothing is narrated).
package net.minecraft.client.gui.narration

class NarrationElementOutput

interface NarratableEntry
