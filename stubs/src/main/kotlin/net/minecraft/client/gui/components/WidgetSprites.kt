// Stand-in for a widget's sprite set: the sprite for its enabled and focused state.
package net.minecraft.client.gui.components

import net.minecraft.resources.Identifier

class WidgetSprites(val enabled: Identifier, val disabled: Identifier, val enabledFocused: Identifier, val disabledFocused: Identifier = disabled) {
    operator fun get(enabled: Boolean, focused: Boolean) =
        if(enabled) (if(focused) enabledFocused else this.enabled) else (if(focused) disabledFocused else disabled)
}
