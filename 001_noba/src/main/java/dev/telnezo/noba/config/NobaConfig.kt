/*
 * Assembles the single Neptune settings instance for NobaConfig. A NeptuneBuilder is bound to the
 * NobaConfig object, and one category is registered per config section. The collected categories
 * are then passed, with a save callback, a title and ConfigEntryPropertyInterface, into the
 * Neptune constructor.
 */
package dev.telnezo.noba.config

import dev.norlano.neptune.Neptune
import dev.norlano.neptune.NeptuneBuilder
import dev.telnezo.noba.config.categories.EventsCategory
import dev.telnezo.noba.config.categories.QOLCategory
import dev.telnezo.noba.config.categories.RiftCategory
import dev.telnezo.noba.config.categories.SlayersCategory
import dev.telnezo.noba.config.categories.UIAndVisualsCategory
import dev.telnezo.noba.config.categories.chatCategory
import dev.telnezo.noba.config.categories.crimsonIsleCategory
import dev.telnezo.noba.config.categories.dungeonsCategory
import dev.telnezo.noba.config.categories.fishingCategory
import dev.telnezo.noba.config.categories.galateaCategory
import dev.telnezo.noba.config.categories.generalCategory
import dev.telnezo.noba.config.categories.huntingCategory
import dev.telnezo.noba.config.categories.inventoryCategory
import dev.telnezo.noba.config.categories.miningCategory
import dev.telnezo.noba.config.categories.miscCategory
import dev.telnezo.noba.utils.CommonText
import net.minecraft.network.chat.Component

/**
 * As a top-level property, this runs once, when the file's class is initialized, so every reader
 * shares the same instance.
 */
internal val NEPTUNE: Neptune<NobaConfig> = run {
    val builder = NeptuneBuilder(NobaConfig)

    // Each call pairs a selector that picks a section object out of NobaConfig, a translatable
    // title key and that section's category definition.
    builder.category({ it.general }, Component.translatable("noba.config.general"), generalCategory)
    builder.category({ it.uiAndVisuals }, Component.translatable("noba.config.uiAndVisuals"), UIAndVisualsCategory)
    builder.category({ it.inventory }, Component.translatable("noba.config.inventory"), inventoryCategory)
    builder.category({ it.events }, Component.translatable("noba.config.events"), EventsCategory)
    builder.category({ it.slayers }, Component.translatable("noba.config.slayers"), SlayersCategory)
    builder.category({ it.fishing }, Component.translatable("noba.config.fishing"), fishingCategory)
    builder.category({ it.hunting }, Component.translatable("noba.config.hunting"), huntingCategory)
    builder.category({ it.mining }, Component.translatable("noba.config.mining"), miningCategory)
    builder.category({ it.crimsonIsle }, Component.translatable("noba.config.crimsonIsle"), crimsonIsleCategory)
    builder.category({ it.dungeons }, Component.translatable("noba.config.dungeons"), dungeonsCategory)
    builder.category({ it.galatea }, Component.translatable("noba.config.galatea"), galateaCategory)
    builder.category({ it.rift }, Component.translatable("noba.config.rift"), RiftCategory)
    builder.category({ it.chat }, Component.translatable("noba.config.chat"), chatCategory)
    builder.category({ it.qol }, Component.translatable("noba.config.qol"), QOLCategory)
    // The misc category uses the overload without a selector lambda and takes a prebuilt label
    // instead of a translation key.
    builder.category(CommonText.Config.LABEL_MISC, miscCategory)

    // builder.categories is read only after every registration above, so any new category call
    // must come before this point. The save call is wrapped in a lambda, so it runs each time it
    // is invoked, not once here.
    Neptune(
        NobaConfig,
        builder.categories,
        { NobaConfig.save() },
        CommonText.NOBA,
        ConfigEntryPropertyInterface,
    )
}
