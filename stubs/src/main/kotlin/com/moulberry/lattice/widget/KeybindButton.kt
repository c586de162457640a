// Stand-in for Lattice's key bind button: a press waits for the next key (the host's `key`), which it binds; Esc
// unbinds.
package com.moulberry.lattice.widget

import com.moulberry.lattice.keybind.KeybindInterface
import com.moulberry.lattice.keybind.LatticeInputType
import net.minecraft.client.gui.components.AbstractButton
import net.minecraft.client.input.InputWithModifiers
import net.minecraft.client.input.KeyEvent
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

open class KeybindButton(x: Int, y: Int, width: Int, height: Int, private val title: Component, private val unused: Boolean, private val keybind: KeybindInterface) :
    AbstractButton(x, y, width, height, CommonComponents.optionNameValue(title, keybind.getKeyMessage())) {
    private var listening = false

    override fun onPress(input: InputWithModifiers) { listening = true }

    override fun keyPressed(input: KeyEvent): Boolean {
        if(!listening) return super.keyPressed(input)
        if(input.key == 256) keybind.setUnbound() else keybind.setKey(LatticeInputType.KEYSYM, input.key, false, false, false, false)
        listening = false
        message = CommonComponents.optionNameValue(title, keybind.getKeyMessage())
        return true
    }
}
