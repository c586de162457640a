/*
 * Pairs each chat message built by the hooked ChatComponent method with the visible lines wrapped
 * from it, and reports every message rebuilt during a refresh together with its lines. When the
 * GuiMessage is constructed, a Message with an empty line list is stored in a thread-local. Each
 * GuiMessage.Line constructed while that is set is appended to it. At the method's return a
 * ChatMessageAddedEvent is dispatched and the thread-local is cleared. During a refresh, a map
 * shared across three injections collects lines per message through a second thread-local, and is
 * dispatched in a ChatHudRefreshedEvent at the end.
 */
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

import net.minecraft.network.chat.Component;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The priority of 10000 sets where Mixin applies this class relative to other mixins that target
 * ChatComponent.
 */
@Mixin(value = ChatComponent.class, priority = 10000)
abstract class ChatMessageEventsMixin {
	/**
	 * Message being assembled on the current thread, set from the GuiMessage construction until
	 * the return of the hooked method, and null outside that window.
	 */
	@Unique
	private final ThreadLocal<@Nullable Message> MESSAGE = new ThreadLocal<>();

	/**
	 * Line list of the message being re-wrapped during a refresh, set only for the duration of one
	 * wrapped call.
	 */
	@Unique
	private final ThreadLocal<@Nullable List<GuiMessage.Line>> VISIBLE_CAPTURE = new ThreadLocal<>();

	/**
	 * Builds the real GuiMessage first, so the recorded Message holds the exact object the game
	 * keeps.
	 */
	@WrapOperation(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At(
		value = "NEW",
		target = "(ILnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)Lnet/minecraft/class_303;"
	))
	public GuiMessage noba$getActualMessage(int creationTick, Component text, MessageSignature messageSignatureData, GuiMessageTag messageIndicator,
		Operation<GuiMessage> original) {
		GuiMessage line = original.call(creationTick, text, messageSignatureData, messageIndicator);
		// The list starts empty and must be mutable, because noba$associateVisibleLine appends
		// each wrapped line to it.
		Message message = new Message(text, line, new ArrayList<>());
		MESSAGE.set(message);
		return line;
	}

	/**
	 * Both thread-locals can be set at once, in which case one line goes into both lists.
	 */
	@WrapOperation(method = "method_1815", at = @At(
		value = "NEW",
		target = "(ILnet/minecraft/class_5481;Lnet/minecraft/class_7591;Z)Lnet/minecraft/class_303$class_7590;"
	))
	public GuiMessage.Line noba$associateVisibleLine(int tick, FormattedCharSequence text, GuiMessageTag indicator, boolean endOfEntry,
		Operation<GuiMessage.Line> original) {
		GuiMessage.Line visible = original.call(tick, text, indicator, endOfEntry);

		// Add the visible line to the current active message's list, if one is set. This should only be the case
		// when the chat message is first being processed, so downstream consumers correctly see message -> visible lines.
		Message message = MESSAGE.get();
		if (message != null) {
			message.visible().add(visible);
		}

		// Also add the visible line to the list used by the chat refresh injection, if present
		List<GuiMessage.Line> capture = VISIBLE_CAPTURE.get();
		if (capture != null) {
			capture.add(visible);
		}

		return visible;
	}

	/**
	 * The event fires only if the GuiMessage construction ran and recorded a Message; otherwise
	 * nothing is dispatched, but the thread-local is still cleared.
	 */
	@Inject(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("RETURN"))
	public void noba$clearLocal(Component text, MessageSignature signatureData, GuiMessageTag indicator, CallbackInfo ci) {
		Message message = MESSAGE.get();
		if (message != null) {
			ChatMessageAddedEvent.EVENT.dispatch(new ChatMessageAddedEvent(message));
		}
		// Clearing here keeps lines built later on this thread, such as during a refresh, from
		// being attached to an old message.
		MESSAGE.remove();
	}

	@Inject(method = "method_44813", at = @At("HEAD"))
	public void noba$createRefreshedMessageList(CallbackInfo ci, @Share(namespace = "noba", value = "messages") LocalRef<Map<GuiMessage, List<GuiMessage.Line>>> messages) {
		messages.set(new HashMap<>());
	}

	@WrapOperation(method = "method_44813", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/class_338;method_1815(Lnet/minecraft/class_303;)V"
	))
	public void noba$captureRefreshedMessage(ChatComponent instance, GuiMessage message, Operation<Void> original,
		@Share(namespace = "noba", value = "messages") LocalRef<Map<GuiMessage, List<GuiMessage.Line>>> globalMessages) {
		// If the same GuiMessage, by HashMap equality, is passed twice in one refresh, its lines
		// accumulate in the same list.
		List<GuiMessage.Line> list = globalMessages.get().computeIfAbsent(message, $ -> new ArrayList<>());
		VISIBLE_CAPTURE.set(list);
		original.call(instance, message);
		// Removal right after the call limits capture to the lines built for this one message.
		VISIBLE_CAPTURE.remove();
	}

	@Inject(method = "method_44813", at = @At("RETURN"))
	public void noba$dispatchRefreshEvent(CallbackInfo ci, @Share(namespace = "noba", value = "messages") LocalRef<Map<GuiMessage, List<GuiMessage.Line>>> globalMessages) {
		// The map holds only the messages that went through the wrapped call during this refresh,
		// each with its captured lines.
		ChatHudRefreshedEvent.EVENT.dispatch(new ChatHudRefreshedEvent(globalMessages.get()));
	}
}
