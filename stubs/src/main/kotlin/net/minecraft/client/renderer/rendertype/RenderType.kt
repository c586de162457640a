// Stand-in for a render type (a name and its setup; nothing is drawn).
package net.minecraft.client.renderer.rendertype

class RenderType(val name: String, val setup: RenderSetup) {
    override fun toString() = name

    companion object {
        @JvmStatic fun create(name: String, setup: RenderSetup) = RenderType(name, setup)

        // intermediary names
        @JvmStatic fun method_75940(name: String, setup: RenderSetup) = create(name, setup)
    }
}
