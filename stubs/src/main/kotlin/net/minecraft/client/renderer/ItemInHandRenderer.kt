// Stand-in for the renderer of the items in the player's hands (plain: nothing is drawn).
package net.minecraft.client.renderer

class ItemInHandRenderer
