// Stand-in for Lattice's key bind interface: what a key bind button reads and sets.
package com.moulberry.lattice.keybind

import net.minecraft.network.chat.Component

enum class LatticeInputType { KEYSYM, MOUSE, SCANCODE }

interface KeybindInterface {
    fun getKeyMessage(): Component
    fun setKey(type: LatticeInputType, key: Int, shift: Boolean, ctrl: Boolean, alt: Boolean, superKey: Boolean)
    fun setUnbound()
    fun getConflicts(): Collection<Component>
}
