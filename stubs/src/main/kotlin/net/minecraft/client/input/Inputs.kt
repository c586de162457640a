// Stand-in for the GUI input events: mouse button, key and typed character, with their modifiers.
package net.minecraft.client.input

interface InputWithModifiers {
    val modifiers: Int
}

class MouseButtonInfo(val button: Int, val modifiers: Int) {
    fun button() = button
}

class MouseButtonEvent(val x: Double, val y: Double, val buttonInfo: MouseButtonInfo) : InputWithModifiers {
    override val modifiers get() = buttonInfo.modifiers
    fun x() = x
    fun y() = y
    fun button() = buttonInfo.button
}

class KeyEvent(val key: Int, val scancode: Int, override val modifiers: Int) : InputWithModifiers {
    fun key() = key
    fun scancode() = scancode
    fun modifiers() = modifiers

    // intermediary names
    fun comp_4795() = key
    fun comp_4796() = scancode
    fun comp_4797() = modifiers
}

class CharacterEvent(val codepoint: Int, val modifiers: Int)
