/*
 * Declares the settings screen as one top-level Neptune value built over the NobaConfig object.
 * Its builder block registers one category per config section, each pairing a section selector, a
 * tab title and an option builder. The save callback passed to Neptune runs NobaConfig.save and
 * then UISettings.save.
 */
package dev.telnezo.noba.config

import dev.norlano.neptune.Neptune
import dev.telnezo.noba.config.categories.chatCategory
import dev.telnezo.noba.config.categories.crimsonIsleCategory
import dev.telnezo.noba.config.categories.dungeonsCategory
import dev.telnezo.noba.config.categories.EventsCategory
import dev.telnezo.noba.config.categories.fishingCategory
import dev.telnezo.noba.config.categories.galateaCategory
import dev.telnezo.noba.config.categories.generalCategory
import dev.telnezo.noba.config.categories.huntingCategory
import dev.telnezo.noba.config.categories.inventoryCategory
import dev.telnezo.noba.config.categories.miningCategory
import dev.telnezo.noba.config.categories.miscCategory
import dev.telnezo.noba.config.categories.QOLCategory
import dev.telnezo.noba.config.categories.RiftCategory
import dev.telnezo.noba.config.categories.SlayersCategory
import dev.telnezo.noba.config.categories.UIAndVisualsCategory
import dev.telnezo.noba.ui.UISettings
import dev.telnezo.noba.utils.CommonText
import net.minecraft.network.chat.Component

/**
 * Builds the settings screen for NobaConfig, titled CommonText.NOBA, and saves NobaConfig and
 * UISettings (some options are bound to it) so edits made in the screen are written back.
 * Categories appear in the order they are declared below, so moving a line reorders the tabs.
 */
val NEPTUNE: Neptune<NobaConfig> = Neptune(NobaConfig, CommonText.NOBA, { NobaConfig.save(); UISettings.save() }, ConfigEntryPropertyInterface) {
    // Each call passes a lambda that selects a section of the config, a title built from a
    // translation key of the form noba.config.<section>, and the category definition that lays out
    // that section's options. General is registered first, so it becomes the first tab.
    category({ general }, Component.translatable("noba.config.general"), generalCategory)

    category({ uiAndVisuals }, Component.translatable("noba.config.uiAndVisuals"), UIAndVisualsCategory)

    category({ inventory }, Component.translatable("noba.config.inventory"), inventoryCategory)

    category({ events }, Component.translatable("noba.config.events"), EventsCategory)

    category({ slayers }, Component.translatable("noba.config.slayers"), SlayersCategory)

    category({ fishing }, Component.translatable("noba.config.fishing"), fishingCategory)

    category({ hunting }, Component.translatable("noba.config.hunting"), huntingCategory)

    category({ mining }, Component.translatable("noba.config.mining"), miningCategory)

    category({ crimsonIsle }, Component.translatable("noba.config.crimsonIsle"), crimsonIsleCategory)

    category({ dungeons }, Component.translatable("noba.config.dungeons"), dungeonsCategory)

    category({ galatea }, Component.translatable("noba.config.galatea"), galateaCategory)

    category({ rift }, Component.translatable("noba.config.rift"), RiftCategory)

    category({ chat }, Component.translatable("noba.config.chat"), chatCategory)

    category({ qol }, Component.translatable("noba.config.qol"), QOLCategory)

    // Unlike the calls above, this one has no section selector. It takes its title from
    // CommonText.Config.LABEL_MISC rather than a translation key, and because it is the last call,
    // it becomes the final tab.
    category(CommonText.Config.LABEL_MISC, miscCategory)
}
