// Stand-in for the equipment (armour) layer renderer: named by the tint mixin only; nothing is drawn.
package net.minecraft.client.renderer.entity.layers

class EquipmentLayerRenderer
