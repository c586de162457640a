package dev.telnezo.noba.ducks;

import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ConstantConditions")
public interface ReverseChatMessage {
	/**
	 * Gets the parent {@link class_303} message of this message, or null if it has none.
	 */
	@Nullable
	default GuiMessage noba$parent() {
		// Reached only if no mixin implements this accessor; ReverseChatMessageImpl overrides both
		// getter and setter.
		throw new UnsupportedOperationException("This operation is implemented in mixins");
	}

	default void noba$parent(@Nullable GuiMessage parent) {
		throw new UnsupportedOperationException("This operation is implemented in mixins");
	}

}
