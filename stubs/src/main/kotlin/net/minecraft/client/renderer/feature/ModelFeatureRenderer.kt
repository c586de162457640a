// Stand-in for the model feature renderer: named by the tint mixin only; nothing is drawn.
package net.minecraft.client.renderer.feature

class ModelFeatureRenderer
