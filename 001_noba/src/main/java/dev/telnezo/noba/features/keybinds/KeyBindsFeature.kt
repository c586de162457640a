package dev.telnezo.noba.features.keybinds

import com.mojang.blaze3d.platform.InputConstants

import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.input.InputEvent
import dev.telnezo.noba.events.input.KeyPressedEvent
import dev.telnezo.noba.events.input.MouseClickEvent
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.KeyMappingUtil
import dev.telnezo.noba.utils.mc.KeyMappingUtil.onPress

import net.minecraft.client.CameraType
import net.minecraft.client.KeyMapping

/**
 * An enhancement feature for setting keybinds to SkyBlock commands
 *
 * @see KeyBind
 */
object KeyBindsFeature {
    /**
     * Keybinds only fire inside SkyBlock unless the config allows them everywhere; read on every
     * input so config changes apply at once.
     */
    private val enabled: Boolean
        get() = NobaConfig.general.allowKeybindsOutsideSkyBlock || SkyBlockAPI.inSkyBlock()

    val FRONT_FACING_THIRD_PERSON_KEY: KeyMapping = KeyMappingUtil.create("noba.keyBind.frontFacingThirdPerson").onPress {
        // Toggles between front-facing third person and first person; from any other camera mode
        // it switches to front-facing.
        Client.options.cameraType = when (Client.options.cameraType) {
            CameraType.THIRD_PERSON_FRONT -> CameraType.FIRST_PERSON
            else -> CameraType.THIRD_PERSON_FRONT
        }
    }

    init {
        // One handler serves both keyboard and mouse, since both resolve to an InputConstants key.
        KeyPressedEvent.Dispatcher.register(::onInput)
        MouseClickEvent.Dispatcher.register(::onInput)
    }

    /**
     * Retrieve the enabled keybind that contains the [keyCode] as a bind
     *
     * @return The only enabled keybind to use the given [keyCode], or `null` if none or more than one use it.
     *
     * @see KeyBindsConfig.keyBinds
     */
    private fun getKeybind(keyCode: InputConstants.Key): KeyBind? =
        KeyBindsConfig.keyBinds.filter(KeyBind::enabled).singleOrNull { it.key == keyCode }

    /**
     * Send a keybind's command
     *
     * @see KeyBind.command
     */
    private fun press(bind: KeyBind) {
        // With no server connection the press is dropped and no cooldown is started.
        val connection = Client.connection ?: return
        // Locking on the bind's cooldown makes the check and the mark atomic, so two inputs at
        // once send the command only once.
        synchronized(bind.cooldown) {
            if (!bind.cooldown.isOnCooldown()) {
                // The leading slash is stripped because sendCommand takes the command without it;
                // "/warp" and "warp" send the same.
                connection.sendCommand(bind.command.removePrefix("/"))
                bind.cooldown.mark()
            }
        }
    }

    private fun onInput(event: InputEvent) {
        if (!enabled) return

        val key = when {
            event is MouseClickEvent && !event.isUnknown -> event.key
            event is KeyPressedEvent && event.isPressed && !event.isUnknown -> event.key
            else -> return
        }
        val keybind = getKeybind(key) ?: return
        press(keybind)
        // The event is cancelled only when a bind matched, so unbound keys keep their normal game
        // behaviour.
        event.cancel()
    }
}
