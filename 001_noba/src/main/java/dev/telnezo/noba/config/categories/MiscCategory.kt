/*
 * Builds the misc settings category for NobaConfig. Each option pairs a function returning a
 * property reference into a config section (fishing, internal, general) with a builder extension
 * that sets a translated title, tooltip and widget. miscCategory lists its options and a keybind,
 * then nests the private bugFixes category and DevCategory as subcategories.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.api.enums.ModAPIErrorLevel
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.config.util.neptune.keybind
import dev.telnezo.noba.features.keybinds.KeyBindsFeature
import net.minecraft.network.chat.Component

/**
 * Returns a reference to the field inside the fishing section, so the option is bound to that
 * nested field rather than to a top-level one.
 */
private fun NobaConfig.fixFishHookFieldDesyncProperty() = fishing::fixFishHookFieldDesync
private fun NeptuneOptionBuilder<Boolean>.configureFixFishHookFieldDesync() {
    title = Component.translatable("noba.config.misc.bugFixes.fixFishHookFieldDesync")
    description = Component.translatable("noba.config.misc.bugFixes.fixFishHookFieldDesync.tooltip")
    booleanWidget()
}

private val bugFixes = NeptuneCategory<NobaConfig> {
        option(NobaConfig::fixFishHookFieldDesyncProperty, NeptuneOptionBuilder<Boolean>::configureFixFishHookFieldDesync)
    }

private fun NobaConfig.sendModApiErrorsInChatProperty() = internal::sendModApiErrorsInChat
private fun NeptuneOptionBuilder<ModAPIErrorLevel>.configureSendModApiErrorsInChat() {
    title = Component.translatable("noba.config.dev.sendModApiErrorsInChat")
    description = Component.translatable("noba.config.dev.sendModApiErrorsInChat.tooltip")
    // Offers every ModAPIErrorLevel constant as a choice, in declaration order.
    enumWidget(ModAPIErrorLevel.entries.toTypedArray())
}

private fun NobaConfig.fixFallHeightSoundsProperty() = general::fixFallHeightSounds
private fun NeptuneOptionBuilder<Boolean>.configureFixFallHeightSounds() {
    title = Component.translatable("noba.config.misc.fixFallHeightSounds")
    description = Component.translatable("noba.config.misc.fixFallHeightSounds.tooltip")
    booleanWidget()
}

val miscCategory = NeptuneCategory<NobaConfig> {
    option(NobaConfig::sendModApiErrorsInChatProperty, NeptuneOptionBuilder<ModAPIErrorLevel>::configureSendModApiErrorsInChat)
    option(NobaConfig::fixFallHeightSoundsProperty, NeptuneOptionBuilder<Boolean>::configureFixFallHeightSounds)
    keybind(KeyBindsFeature.FRONT_FACING_THIRD_PERSON_KEY)
    // bugFixes is file-private, so this nesting is the only place its option appears.
    category(Component.translatable("noba.config.misc.bugFixes"), bugFixes)
    category(Component.translatable("noba.config.dev"), DevCategory)
}
