// Stand-in for a GUI screen (plain): its title, size and lifecycle, no drawing.
package net.minecraft.client.gui.screens

import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

open class Screen(val title: Component) {
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var minecraft: Minecraft? = null

    fun init(minecraft: Minecraft, width: Int, height: Int) {
        this.minecraft = minecraft
        this.width = width
        this.height = height
        init()
    }

    protected open fun init() {}

    open fun removed() {}
}
