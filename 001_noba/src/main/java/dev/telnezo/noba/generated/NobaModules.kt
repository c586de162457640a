/*
 * Registers the mod's commands, data holders, features and helpers as one untyped list, and offers
 * init to run a function the caller supplies over each entry. The list is built once, when
 * NobaModules is first accessed. Building it makes every listed object or companion object
 * initialize in the written order if it has not yet, so that order also decides the startup order
 * among these entries. Only AutoChatPFeature is constructed here, and every other entry refers to
 * an existing singleton. Because the element type is Any, the applicator alone decides how to
 * treat each kind of entry.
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
import dev.telnezo.noba.core.enchantments.AbstractEnchantment
import dev.telnezo.noba.core.enchantments.Enchantments
import dev.telnezo.noba.core.fishing.SeaCreature
import dev.telnezo.noba.core.fishing.TrophyFish
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.core.items.ItemTypes
import dev.telnezo.noba.core.mayor.Mayor
import dev.telnezo.noba.core.mayor.MayorPerk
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
import dev.telnezo.noba.features.fishing.CatchTimerFeature
import dev.telnezo.noba.features.fishing.FishingBobberTweaks
import dev.telnezo.noba.features.fishing.FixFishHookFieldDesync
import dev.telnezo.noba.features.fishing.HotspotWaypointsFeature
import dev.telnezo.noba.features.fishing.RevertTreasureMessages
import dev.telnezo.noba.features.fishing.SeaCreatureAlertFeature
import dev.telnezo.noba.features.fishing.crimsonisle.HighlightThunderSparks
import dev.telnezo.noba.features.fishing.crimsonisle.TrophyFishChat
import dev.telnezo.noba.features.galatea.CleanTreeChopping
import dev.telnezo.noba.features.galatea.CoralotTimerFeature
import dev.telnezo.noba.features.galatea.HighlightHideonleafFeature
import dev.telnezo.noba.features.galatea.HighlightInvisibugFeature
import dev.telnezo.noba.features.galatea.beacon.MoongladeBeaconSolverFeature
import dev.telnezo.noba.features.general.DevFeatures
import dev.telnezo.noba.features.general.LegionCounterFeature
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
import dev.telnezo.noba.features.visuals.EtherwarpOverlayFeature
import dev.telnezo.noba.features.visuals.TemporaryWaypointsFeature
import dev.telnezo.noba.features.visuals.tweaks.HideArmorFeature
import dev.telnezo.noba.features.visuals.tweaks.HideDyingEntitiesFeature
import dev.telnezo.noba.features.visuals.tweaks.ShowOwnNametagFeature
import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.utils.ModLinks
import dev.telnezo.noba.utils.mc.ServerTickTracker
import dev.telnezo.noba.utils.mc.poi.MarkedPOIManager
import dev.telnezo.noba.utils.render.world.RaycastData

/**
 * A bare class name such as Island or Mayor stands for that class's companion object when the name
 * is not itself an object, so the list holds the companion and not the class.
 * AbstractRepoData.Constants is an object reached through AbstractRepoData. listOf keeps both
 * duplicates and order, so an entry written twice would reach the applicator twice. Moving an
 * entry changes when it is initialized and when it is visited relative to the other entries.
 */
object NobaModules {
    /**
     * List of collected module instances
     */
    val collected: List<Any> = listOf(
        HypixelChatCommandMocks,
        InternalCommands,
        NobaCommand,
        SWikiCommand,
        ShortCommands,
        DebugCommands,
        EnforcedOptionManager,
        SkillData,
        Attribute,
        AbstractEnchantment,
        Enchantments,
        SeaCreature,
        TrophyFish,
        Island,
        ItemTypes,
        Mayor,
        MayorPerk,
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
        CatchTimerFeature,
        FishingBobberTweaks,
        FixFishHookFieldDesync,
        HotspotWaypointsFeature,
        RevertTreasureMessages,
        SeaCreatureAlertFeature,
        HighlightThunderSparks,
        TrophyFishChat,
        CleanTreeChopping,
        CoralotTimerFeature,
        HighlightHideonleafFeature,
        HighlightInvisibugFeature,
        MoongladeBeaconSolverFeature,
        DevFeatures,
        LegionCounterFeature,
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
        EtherwarpOverlayFeature,
        TemporaryWaypointsFeature,
        HideArmorFeature,
        HideDyingEntitiesFeature,
        ShowOwnNametagFeature,
        AbstractRepoData.Constants,
        ModLinks,
        ServerTickTracker,
        MarkedPOIManager,
        RaycastData,
    )

    /**
     * Applies [applicator] to every collected module
     */
    fun init(applicator: (Any) -> Unit) {
        // forEach runs applicator on the calling thread, one entry at a time in list order, and
        // returns only after the last entry. An exception thrown for one entry propagates out and
        // skips every entry after it. For example, if applicator throws on ChatFilterFeature, the
        // entries from TipMessagesChatFilter onward are never visited. Nothing marks the list as
        // processed, so calling init again passes every entry to the applicator once more.
        collected.forEach(applicator)
    }
}
