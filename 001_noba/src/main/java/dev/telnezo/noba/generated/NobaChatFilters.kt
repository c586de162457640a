/*
 * Collects the built-in chat filters into one typed list, which init hands one by one, in list
 * order, to a function the caller supplies.
 */
package dev.telnezo.noba.generated

import dev.telnezo.noba.features.chat.filters.IBuiltinChatFilter
import dev.telnezo.noba.features.chat.filters.ability.AbilityChatFilter
import dev.telnezo.noba.features.chat.filters.dungeons.BlessingChatFilter
import dev.telnezo.noba.features.chat.filters.dungeons.HealerOrbChatFilter
import dev.telnezo.noba.features.chat.filters.dungeons.PickupObtainChatFilter
import dev.telnezo.noba.features.chat.filters.miscellaneous.AutoPetChatFilter
import dev.telnezo.noba.features.chat.filters.miscellaneous.BlazetekkRadioChatFilter
import dev.telnezo.noba.features.chat.filters.miscellaneous.ProfileInfoChatFilter
import dev.telnezo.noba.features.chat.filters.mobs.SeaCreatureCatchMessageChatFilter

/**
 * All entries are singleton objects except BlazetekkRadioChatFilter. That filter is constructed
 * once, when this object initializes, so every reader of collected shares that one instance.
 */
object NobaChatFilters {
    /**
     * List of collected built-in chat filter instances
     */
    val collected: List<IBuiltinChatFilter> = listOf(
        AbilityChatFilter,
        BlessingChatFilter,
        HealerOrbChatFilter,
        PickupObtainChatFilter,
        AutoPetChatFilter,
        BlazetekkRadioChatFilter(),
        ProfileInfoChatFilter,
        SeaCreatureCatchMessageChatFilter,
    )

    /**
     * Applies [applicator] to every collected filter
     */
    fun init(applicator: (Any) -> Unit) {
        // applicator takes Any, which a List<IBuiltinChatFilter> accepts. Callers that need filter
        // methods must check or cast each element.
        collected.forEach(applicator)
    }
}
