// Stand-in for the skull block renderer: named by the tint mixin only; nothing is drawn.
package net.minecraft.client.renderer.blockentity

class SkullBlockRenderer
