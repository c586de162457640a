/*
 * Holds one fixed, ordered list of feature, command, data and utility holders, and hands each one
 * to a caller-supplied function through init. Most entries are Kotlin objects or companion
 * objects, so building the list when NobaModules is first accessed also triggers each one's class
 * initialization in list order. AutoChatPFeature is the exception: it is constructed here, once,
 * and that single instance is what init passes on. The list is typed Any and shares no interface,
 * so what is done with each entry is decided entirely by the applicator. Adding a module means
 * adding an import and a list entry.
 */
package dev.telnezo.noba.generated

import dev.telnezo.noba.commands.HypixelChatCommandMocks
import dev.telnezo.noba.commands.InternalCommands
import dev.telnezo.noba.commands.NobaCommand
import dev.telnezo.noba.commands.SWikiCommand
import dev.telnezo.noba.commands.ShortCommands
import dev.telnezo.noba.commands.debug.DebugCommands
import dev.telnezo.noba.config.enforced.EnforcedOptionManager
import dev.telnezo.noba.core.Attribute
import dev.telnezo.noba.core.SkillData
import dev.telnezo.noba.core.SkyBlockSymbol
import dev.telnezo.noba.core.enchantments.Enchantments
import dev.telnezo.noba.core.fishing.SeaCreatures
import dev.telnezo.noba.core.fishing.trophy.Trophies
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.core.items.ItemTypes
import dev.telnezo.noba.core.mayor.Mayor
import dev.telnezo.noba.core.mayor.MayorPerk
import dev.telnezo.noba.core.stats.SkyBlockStats
import dev.telnezo.noba.core.updates.UpdateManager
import dev.telnezo.noba.features.chat.AutoChatPFeature
import dev.telnezo.noba.features.chat.ChatPeekFeature
import dev.telnezo.noba.features.chat.CompactAuctionHouseFeature
import dev.telnezo.noba.features.chat.CopyChatFeature
import dev.telnezo.noba.features.chat.GuildBridgeFormatterFeature
import dev.telnezo.noba.features.chat.channeldisplay.ChatChannelDisplayFeature
import dev.telnezo.noba.features.chat.chatcommands.impl.DMCommands
import dev.telnezo.noba.features.chat.chatcommands.impl.GuildCommands
import dev.telnezo.noba.features.chat.chatcommands.impl.PartyCommands
import dev.telnezo.noba.features.chat.filters.ChatFilterFeature
import dev.telnezo.noba.features.chat.filters.miscellaneous.TipMessagesChatFilter
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsFeature
import dev.telnezo.noba.features.chocolatefactory.ChocolateFactoryFeatures
import dev.telnezo.noba.features.compat.IrisCompatibilityHook
import dev.telnezo.noba.features.crimsonisle.AnnounceVanquisherFeature
import dev.telnezo.noba.features.crimsonisle.MinibossTimersFeature
import dev.telnezo.noba.features.dungeon.DupeClassAlertFeature
import dev.telnezo.noba.features.dungeon.ReadyUpHighlightSelfFeature
import dev.telnezo.noba.features.events.hoppity.HoppityEggGuessFeature
import dev.telnezo.noba.features.fishing.AnnounceSeaCreaturesFeature
import dev.telnezo.noba.features.fishing.BobberTimerFeature
import dev.telnezo.noba.features.fishing.CatchTimerFeature
import dev.telnezo.noba.features.fishing.FixFishHookFieldDesync
import dev.telnezo.noba.features.fishing.HideOtherBobbersFeature
import dev.telnezo.noba.features.fishing.HotspotWaypointsFeature
import dev.telnezo.noba.features.fishing.RevertTreasureMessages
import dev.telnezo.noba.features.fishing.SeaCreatureAlertFeature
import dev.telnezo.noba.features.fishing.TrophyCatchChatFeature
import dev.telnezo.noba.features.fishing.crimsonisle.HighlightThunderSparksFeature
import dev.telnezo.noba.features.galatea.CleanTreeChopping
import dev.telnezo.noba.features.galatea.CoralotTimerFeature
import dev.telnezo.noba.features.galatea.HighlightHideonleafFeature
import dev.telnezo.noba.features.galatea.HighlightInvisibugFeature
import dev.telnezo.noba.features.galatea.beacon.MoongladeBeaconSolverFeature
import dev.telnezo.noba.features.general.DevFeatures
import dev.telnezo.noba.features.general.LegionDisplayFeature
import dev.telnezo.noba.features.inventory.AttributeMenuFeatures
import dev.telnezo.noba.features.inventory.ItemPickupLogFeature
import dev.telnezo.noba.features.inventory.ItemRarityHighlightFeature
import dev.telnezo.noba.features.inventory.enchants.EnchantmentTooltips
import dev.telnezo.noba.features.inventory.slotinfo.SlotInfoFeature
import dev.telnezo.noba.features.inventory.storage.BackpackPreview
import dev.telnezo.noba.features.keybinds.KeyBindsFeature
import dev.telnezo.noba.features.mining.WormAlertFeature
import dev.telnezo.noba.features.mining.glacitemineshaft.CorpseLocator
import dev.telnezo.noba.features.mining.glacitemineshaft.MineshaftWaypoints
import dev.telnezo.noba.features.qol.MouseLockFeature
import dev.telnezo.noba.features.qol.sound.filters.SoundFilterFeature
import dev.telnezo.noba.features.rift.RiftTimers
import dev.telnezo.noba.features.slayers.CocoonRespawnTimerFeature
import dev.telnezo.noba.features.slayers.CompactSlayerMessages
import dev.telnezo.noba.features.slayers.MinibossFeatures
import dev.telnezo.noba.features.slayers.SlayerBossFeatures
import dev.telnezo.noba.features.slayers.inferno.HighlightHellionShieldFeature
import dev.telnezo.noba.features.slayers.sven.HidePupNametagsFeature
import dev.telnezo.noba.features.slayers.voidgloom.VoidgloomSeraphFeatures
import dev.telnezo.noba.features.ui.infobox.functions.FunctionManager
import dev.telnezo.noba.features.visuals.TemporaryWaypointsFeature
import dev.telnezo.noba.features.visuals.etherwarp.EtherwarpData
import dev.telnezo.noba.features.visuals.etherwarp.EtherwarpOverlayFeature
import dev.telnezo.noba.features.visuals.tweaks.HideArmorFeature
import dev.telnezo.noba.features.visuals.tweaks.HideDyingEntitiesFeature
import dev.telnezo.noba.features.visuals.tweaks.ShowOwnNametagFeature
import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.utils.ModLinks
import dev.telnezo.noba.utils.mc.ServerTickTracker
import dev.telnezo.noba.utils.mc.poi.MarkedPOIManager
import dev.telnezo.noba.utils.render.world.RaycastData

/**
 * Collects all module scoped objects into a single convenient place.
 */
object NobaModules {
    // @formatter:off
    val collected: List<Any> = listOf(
        HypixelChatCommandMocks,
        InternalCommands,
        NobaCommand,
        SWikiCommand,
        ShortCommands,
        DebugCommands,
        EnforcedOptionManager,
        Attribute.Companion,
        SkillData.Companion,
        SkyBlockSymbol.Companion,
        Enchantments,
        SeaCreatures,
        Trophies,
        Island.Companion,
        ItemTypes,
        Mayor.Companion,
        MayorPerk.Companion,
        SkyBlockStats,
        UpdateManager,
        AutoChatPFeature(),
        ChatPeekFeature,
        CompactAuctionHouseFeature,
        CopyChatFeature,
        GuildBridgeFormatterFeature,
        ChatChannelDisplayFeature,
        DMCommands,
        GuildCommands,
        PartyCommands,
        ChatFilterFeature,
        TipMessagesChatFilter,
        ChatNotificationsFeature,
        ChocolateFactoryFeatures,
        IrisCompatibilityHook,
        AnnounceVanquisherFeature,
        MinibossTimersFeature,
        DupeClassAlertFeature,
        ReadyUpHighlightSelfFeature,
        HoppityEggGuessFeature,
        AnnounceSeaCreaturesFeature,
        BobberTimerFeature,
        CatchTimerFeature,
        FixFishHookFieldDesync,
        HideOtherBobbersFeature,
        HotspotWaypointsFeature,
        RevertTreasureMessages,
        SeaCreatureAlertFeature,
        TrophyCatchChatFeature,
        HighlightThunderSparksFeature,
        CleanTreeChopping,
        CoralotTimerFeature,
        HighlightHideonleafFeature,
        HighlightInvisibugFeature,
        MoongladeBeaconSolverFeature,
        DevFeatures,
        LegionDisplayFeature,
        AttributeMenuFeatures,
        ItemPickupLogFeature,
        ItemRarityHighlightFeature,
        EnchantmentTooltips,
        SlotInfoFeature,
        BackpackPreview,
        KeyBindsFeature,
        WormAlertFeature,
        CorpseLocator,
        MineshaftWaypoints,
        MouseLockFeature,
        SoundFilterFeature,
        RiftTimers,
        CocoonRespawnTimerFeature,
        CompactSlayerMessages,
        MinibossFeatures,
        SlayerBossFeatures,
        HighlightHellionShieldFeature,
        HidePupNametagsFeature,
        VoidgloomSeraphFeatures,
        FunctionManager,
        TemporaryWaypointsFeature,
        EtherwarpData.Companion,
        EtherwarpOverlayFeature,
        HideArmorFeature,
        HideDyingEntitiesFeature,
        ShowOwnNametagFeature,
        AbstractRepoData.Constants,
        ModLinks.Companion,
        ServerTickTracker.Companion,
        MarkedPOIManager,
        RaycastData.Companion
    )
    // @formatter:on

    fun init(applicator: (Any) -> Unit) {
        // The applicator is called synchronously, once per entry, in list order, on the same
        // instances every time because the list is built only once. No guard stops repeated calls,
        // so calling init twice applies everything twice. If the applicator throws, forEach stops
        // there and the exception propagates, so later entries in the list are not processed.
        collected.forEach(applicator)
    }
}
