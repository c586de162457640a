/*
 * Duck interface giving each chat message a list of display lines; a mixin supplies the working
 * body.
 */
package dev.telnezo.noba.ducks;

import java.util.List;

import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.jetbrains.annotations.NotNull;

public interface ChatMessage {
    default @NotNull List<GuiMessage.Line> noba$lines() {
        throw new UnsupportedOperationException("This operation is implemented in mixins");
    }
}
