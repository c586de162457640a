package dev.telnezo.noba.mixins.accessors

import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.multiplayer.chat.GuiMessage
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.gen.Accessor

/**
 * The chat HUD's message lists (no mixin engine applies accessors here, so casting the chat HUD to this fails).
 */
@Mixin(ChatComponent::class)
interface ChatComponentAccessor {
    @get:Accessor
    val allMessages: MutableList<GuiMessage>

    @get:Accessor
    val trimmedMessages: MutableList<GuiMessage.Line>
}
