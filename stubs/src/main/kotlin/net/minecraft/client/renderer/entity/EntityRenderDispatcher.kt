// Stand-in for the entity render dispatcher (plain: only named by the mod's render mixin).
package net.minecraft.client.renderer.entity

class EntityRenderDispatcher
