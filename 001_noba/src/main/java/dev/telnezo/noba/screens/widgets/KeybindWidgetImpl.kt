/*
 * Binds a KeyMapping to a lattice KeybindButton, so the button shows the mapping's current key and
 * writes new keys back into it. The private Interface converts lattice's input type and key code
 * into a Minecraft input key, stores it and then refreshes the key table. It also lists the other
 * game mappings that share the same key.
 */
package dev.telnezo.noba.screens.widgets

import com.mojang.blaze3d.platform.InputConstants
import com.moulberry.lattice.keybind.KeybindInterface
import com.moulberry.lattice.keybind.LatticeInputType
import com.moulberry.lattice.widget.KeybindButton
import dev.telnezo.noba.utils.mc.Client
import net.minecraft.client.KeyMapping
import net.minecraft.network.chat.Component

class KeybindWidgetImpl(binding: KeyMapping, width: Int, title: Component) :
    KeybindButton(0, 0, width, 20, title, false, Interface(binding)) {

    private class Interface(private val binding: KeyMapping) : KeybindInterface {
        override fun getKeyMessage(): Component =
            binding.translatedKeyMessage

        /**
         * Only the input type and key code are stored; the shift, ctrl, alt and superKey flags are
         * not passed on.
         */
        override fun setKey(type: LatticeInputType, key: Int, shift: Boolean, ctrl: Boolean, alt: Boolean, superKey: Boolean) {
            binding.setKey(when (type) {
                LatticeInputType.KEYSYM -> InputConstants.Type.KEYSYM.getOrCreate(key)
                LatticeInputType.MOUSE -> InputConstants.Type.MOUSE.getOrCreate(key)
                LatticeInputType.SCANCODE -> InputConstants.Type.SCANCODE.getOrCreate(key)
            })
            // Rebuilds the key lookup so the changed binding takes effect at once.
            KeyMapping.resetMapping()
        }

        override fun setUnbound() {
            binding.setKey(InputConstants.UNKNOWN)
            KeyMapping.resetMapping()
        }

        override fun getConflicts(): Collection<Component> {
            // An unbound mapping reports no conflicts, even though many mappings may share the
            // unknown key.
            if (binding.isUnbound) return emptyList()
            // The identity check skips this mapping itself; each remaining match is shown by its
            // name used as a translation key.
            return Client.options.keyMappings.filter { other ->
                other !== binding && binding.same(other)
            }.map { other ->
                Component.translatable(other.name)
            }
        }
    }

}
