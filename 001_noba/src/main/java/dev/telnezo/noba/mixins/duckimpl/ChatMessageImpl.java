/*
 * Mixin giving each chat GuiMessage its own list of display lines behind the ChatMessage duck.
 */
package dev.telnezo.noba.mixins.duckimpl;

import dev.telnezo.noba.ducks.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(GuiMessage.class)
public class ChatMessageImpl implements ChatMessage {
    /**
     * Starts empty and is mutable; the getter hands out this same list, so callers fill and clear
     * it directly.
     */
    @Unique
    private final List<GuiMessage.Line> noba$lines = new ArrayList<>();

    @Override
    public @NotNull List<GuiMessage.Line> noba$lines() {
        return noba$lines;
    }
}
