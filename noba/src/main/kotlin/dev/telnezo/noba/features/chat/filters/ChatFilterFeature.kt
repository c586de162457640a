package dev.telnezo.noba.features.chat.filters

import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent

/** Hides an incoming chat line when an enabled filter of [ChatFiltersConfig.filters] matches its cleaned text. */
object ChatFilterFeature {
    /**
     * Registration happens when the object is first referenced.
     */
    init {
        ChatMessageReceiveEvent.EVENT.register(this::onChatMessage)
    }

    private fun onChatMessage(event: ChatMessageReceiveEvent) {
        // Disabled filters are skipped, and a single matching filter is enough to cancel the line.
        if (ChatFiltersConfig.filters.any { it.enabled && it.mode.matches(event.cleaned, it.message) }) event.cancel()
    }
}
