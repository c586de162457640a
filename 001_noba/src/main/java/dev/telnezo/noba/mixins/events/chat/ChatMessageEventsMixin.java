package dev.telnezo.noba.mixins.events.chat;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.telnezo.noba.events.chat.ChatHudRefreshedEvent;
import dev.telnezo.noba.events.chat.receive.ChatMessageAddedEvent;
import dev.telnezo.noba.utils.mc.chat.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_338;
import net.minecraft.class_5481;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Each handler here is keyed to a point in a class_338 method. A per-thread slot carries a message
 * or a capture list between the points.
 */
@Mixin(value = class_338.class, priority = 10000)
abstract class ChatMessageEventsMixin {
	/**
	 * Set by the constructor wrap and cleared at method_44811's return. Null means no message is
	 * being built on this thread.
	 */
	@Unique
	private final ThreadLocal<@Nullable Message> MESSAGE = new ThreadLocal<>();

	/**
	 * Non-null only while one wrapped method_1815 call runs inside method_44813.
	 */
	@Unique
	private final ThreadLocal<@Nullable List<class_303.class_7590>> VISIBLE_CAPTURE = new ThreadLocal<>();

	@WrapOperation(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At(
		value = "NEW",
		target = "(ILnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)Lnet/minecraft/class_303;"
	))
	public class_303 noba$getActualMessage(int creationTick, class_2561 text, class_7469 messageSignatureData, class_7591 messageIndicator,
		Operation<class_303> original) {
		class_303 line = original.call(creationTick, text, messageSignatureData, messageIndicator);
		// The visible list starts empty. noba$associateVisibleLine fills it as method_1815 creates
		// lines for this message.
		Message message = new Message(text, line, new ArrayList<>());
		MESSAGE.set(message);
		return line;
	}

	@WrapOperation(method = "method_1815", at = @At(
		value = "NEW",
		target = "(ILnet/minecraft/class_5481;Lnet/minecraft/class_7591;Z)Lnet/minecraft/class_303$class_7590;"
	))
	public class_303.class_7590 noba$associateVisibleLine(int tick, class_5481 text, class_7591 indicator, boolean endOfEntry,
		Operation<class_303.class_7590> original) {
		class_303.class_7590 visible = original.call(tick, text, indicator, endOfEntry);

		// Add the visible line to the current active message's list, if one is set. This should only be the case
		// when the chat message is first being processed, so downstream consumers correctly see message -> visible lines.
		Message message = MESSAGE.get();
		if (message != null) {
			message.visible().add(visible);
		}

		// Also add the visible line to the list used by the chat refresh injection, if present
		List<class_303.class_7590> capture = VISIBLE_CAPTURE.get();
		if (capture != null) {
			capture.add(visible);
		}

		return visible;
	}

	@Inject(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("RETURN"))
	public void noba$clearLocal(class_2561 text, class_7469 signatureData, class_7591 indicator, CallbackInfo ci) {
		Message message = MESSAGE.get();
		// Dispatch only if the constructor wrap ran during this call.
		if (message != null) {
			ChatMessageAddedEvent.EVENT.dispatch(new ChatMessageAddedEvent(message));
		}
		// Always cleared, so a later call never picks up this message.
		MESSAGE.remove();
	}

	@Inject(method = "method_44813", at = @At("HEAD"))
	public void noba$createRefreshedMessageList(CallbackInfo ci, @Share(namespace = "noba", value = "messages") LocalRef<Map<class_303, List<class_303.class_7590>>> messages) {
		// A fresh map for every method_44813 call. The two handlers below share it through @Share.
		messages.set(new HashMap<>());
	}

	@WrapOperation(method = "method_44813", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/class_338;method_1815(Lnet/minecraft/class_303;)V"
	))
	public void noba$captureRefreshedMessage(class_338 instance, class_303 message, Operation<Void> original,
		@Share(namespace = "noba", value = "messages") LocalRef<Map<class_303, List<class_303.class_7590>>> globalMessages) {
		// If the same line is passed twice, its visible lines collect in one list.
		List<class_303.class_7590> list = globalMessages.get().computeIfAbsent(message, $ -> new ArrayList<>());
		VISIBLE_CAPTURE.set(list);
		original.call(instance, message);
		// Cleared after the call, so lines created outside a refresh are not captured.
		VISIBLE_CAPTURE.remove();
	}

	@Inject(method = "method_44813", at = @At("RETURN"))
	public void noba$dispatchRefreshEvent(CallbackInfo ci, @Share(namespace = "noba", value = "messages") LocalRef<Map<class_303, List<class_303.class_7590>>> globalMessages) {
		// Listeners get every refreshed line mapped to the visible lines created for it.
		ChatHudRefreshedEvent.EVENT.dispatch(new ChatHudRefreshedEvent(globalMessages.get()));
	}
}
