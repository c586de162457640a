package dev.telnezo.noba.mixins.accessors

import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.multiplayer.chat.GuiMessage
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.gen.Accessor

/**
 * The chat HUD's message lists (built with the stand-ins: the chat HUD stand-in carries it as the applied accessor would).
 */
@Mixin(ChatComponent::class)
interface ChatComponentAccessor {
    /**
     * The full received history, one entry per whole message. Edits change the live list.
     */
    @get:Accessor
    val allMessages: MutableList<GuiMessage>

    /**
     * The wrapped display lines, where one message can yield several.
     */
    @get:Accessor
    val trimmedMessages: MutableList<GuiMessage.Line>
}
