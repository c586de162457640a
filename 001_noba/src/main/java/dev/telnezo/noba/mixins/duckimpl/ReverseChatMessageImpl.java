package dev.telnezo.noba.mixins.duckimpl;

import dev.telnezo.noba.ducks.ReverseChatMessage;

import net.minecraft.class_303;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Applied to class_303.class_7590, whose instances can then be cast to ReverseChatMessage.
 */
@Mixin(class_303.class_7590.class)
public class ReverseChatMessageImpl implements ReverseChatMessage {
	/**
	 * Null means no parent.
	 */
	@Unique
	@Nullable
	private class_303 noba$parent = null;

	@Override
	@Nullable
	public class_303 noba$parent() {
		return noba$parent;
	}

	@Override
	public void noba$parent(@Nullable class_303 parent) {
		noba$parent = parent;
	}
}
