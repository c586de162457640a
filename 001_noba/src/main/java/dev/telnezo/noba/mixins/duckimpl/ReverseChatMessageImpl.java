/*
 * Adds a nullable parent-message field to each GuiMessage.Line so that the ReverseChatMessage
 * getter and setter, whose interface defaults throw, read and write that field.
 */
package dev.telnezo.noba.mixins.duckimpl;

import dev.telnezo.noba.ducks.ReverseChatMessage;

import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(GuiMessage.Line.class)
public class ReverseChatMessageImpl implements ReverseChatMessage {
	/**
	 * Starts null, so a line whose parent was never set reports none.
	 */
	@Unique
	@Nullable
	private GuiMessage noba$parent = null;

	@Override
	@Nullable
	public GuiMessage noba$parent() {
		return noba$parent;
	}

	@Override
	public void noba$parent(@Nullable GuiMessage parent) {
		noba$parent = parent;
	}
}
