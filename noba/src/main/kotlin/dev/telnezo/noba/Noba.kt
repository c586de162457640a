package dev.telnezo.noba

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.core.Attribute
import dev.telnezo.noba.core.AttributeConstants
import dev.telnezo.noba.core.fishing.SeaCreatures
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.core.mayor.Mayor
import dev.telnezo.noba.core.mayor.MayorPerk
import dev.telnezo.noba.core.storage.DataStorage
import dev.telnezo.noba.core.updates.UpdateManager
import dev.telnezo.noba.commands.InternalCommands
import dev.telnezo.noba.commands.NobaCommand
import dev.telnezo.noba.commands.SWikiCommand
import dev.telnezo.noba.events.chat.ClientCommandRegistration
import dev.telnezo.noba.events.chat.receive.ChatMessageModificationEvent
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.events.client.ticks.BeginTickEvent
import dev.telnezo.noba.generated.NobaApiModules
import dev.telnezo.noba.generated.NobaChatFilters
import dev.telnezo.noba.generated.NobaConfigModules
import dev.telnezo.noba.generated.NobaCoreModules
import dev.telnezo.noba.generated.NobaSlotInfos
import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.events.entity.EntityDespawnEvent
import dev.telnezo.noba.events.entity.EntitySpawnEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.features.chat.CompactAuctionHouseFeature
import dev.telnezo.noba.features.chat.CopyChatFeature
import dev.telnezo.noba.features.chat.GuildBridgeFormatterFeature
import dev.telnezo.noba.features.fishing.FixFishHookFieldDesync
import dev.telnezo.noba.features.galatea.CleanTreeChopping
import dev.telnezo.noba.features.galatea.CoralotTimerFeature
import dev.telnezo.noba.features.galatea.HighlightHideonleafFeature
import dev.telnezo.noba.features.galatea.HighlightInvisibugFeature
import dev.telnezo.noba.features.mining.glacitemineshaft.MineshaftWaypoints
import dev.telnezo.noba.features.slayers.inferno.HighlightHellionShieldFeature
import dev.telnezo.noba.features.qol.sound.filters.SoundFilterFeature
import dev.telnezo.noba.features.ui.infobox.functions.FunctionManager
import dev.telnezo.noba.features.keybinds.KeyBindsFeature
import dev.telnezo.noba.api.InventoryAPI
import dev.telnezo.noba.events.render.ModifyItemTooltipEvent
import dev.telnezo.noba.features.inventory.ItemRarityHighlightFeature
import dev.telnezo.noba.features.inventory.enchants.EnchantmentTooltips
import dev.telnezo.noba.core.enchantments.Enchantments
import dev.telnezo.noba.core.items.ItemTypes
import dev.telnezo.noba.features.inventory.AttributeMenuFeatures
import dev.telnezo.noba.features.general.DevFeatures
import dev.telnezo.noba.features.galatea.beacon.MoongladeBeaconSolverFeature
import dev.telnezo.noba.features.inventory.storage.BackpackPreview
import dev.telnezo.noba.utils.ModLinks
import dev.telnezo.noba.utils.render.world.RaycastData
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.mc.chat.ClickActions
import dev.telnezo.noba.utils.mc.chat.OutboundChat
import java.nio.file.Path
import kotlinx.serialization.json.Json
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.Version
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.util.ARGB
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Noba : ClientModInitializer {
    const val MOD_ID = "noba"
    const val NAME = "Noba"

    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(NAME)

    val JSON = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
    }

    val VERSION_INFO: Version = FabricLoader.getInstance().getModContainer(MOD_ID).orElseThrow().metadata.version
    val VERSION: String = VERSION_INFO.friendlyString

    val CONFIG_DIR: Path = FabricLoader.getInstance().configDir.resolve(MOD_ID)

    val PREFIX_GRADIENT: Pair<NobaColor, NobaColor> = NobaColor.BLUE to NobaColor.AQUA

    /** "[Noba] ": the name in the prefix gradient, one colour a letter, in dark gray brackets. */
    val CHAT_PREFIX: Component = Component.empty()
        .append(Component.literal("[").withStyle(ChatFormatting.DARK_GRAY))
        .append(NAME.foldIndexed(Component.empty()) { i, text, c ->
            text.append(Component.literal(c.toString()).withColor(ARGB.lerp(i / (NAME.length - 1f), PREFIX_GRADIENT.first.rgb, PREFIX_GRADIENT.second.rgb)))
        })
        .append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY))

    fun id(path: String): Identifier = Identifier.fromNamespaceAndPath(MOD_ID, path)

    override fun onInitializeClient() {
        // The tick events join Fabric's tick callbacks when first touched; errors logged before a world is joined
        // wait in ErrorLogging's queue, flushed on the tick events. DataStorage joins the stopping event to write its data.
        listOf(BeginTickEvent, TickEvent, SecondPassedEvent, ErrorLogging, DataStorage)
        // API modules (reading the generated list touches each, so each registers itself) and the update check
        NobaApiModules.init { }
        listOf(UpdateManager)
        // Client commands join Fabric's registration callback; each command object registers itself when first touched.
        listOf(ClientCommandRegistration, NobaCommand, InternalCommands, SWikiCommand)
        // Config modules: each loads its file (the generated list, NobaConfig first)
        NobaConfigModules.init { (it as Histoire).load() }
        // Info box functions (until the generated NobaModules list builds): FunctionManager reads every set that
        // NobaInfoBoxModules lists
        listOf(FunctionManager)
        // World and render events join Fabric's entity and level render callbacks when first touched; the HUD layer
        // and the world features register themselves
        listOf(EntitySpawnEvent.EVENT, EntityDespawnEvent.EVENT, WorldExtractEvent.EVENT, WorldRenderEvent.AFTER_ENTITIES)
        // Core modules (the generated list: repo manager, HUD layer, titles)
        NobaCoreModules.init { }
        listOf(FixFishHookFieldDesync, KeyBindsFeature, CoralotTimerFeature, CleanTreeChopping, SoundFilterFeature)
        listOf(MineshaftWaypoints, HighlightHellionShieldFeature, HighlightHideonleafFeature, HighlightInvisibugFeature)
        // Chat: server chat joins Fabric's receive callbacks, click actions expire each second, queued commands go out on ticks
        listOf(ChatMessageReceiveEvent, ChatMessageModificationEvent, ClickActions, OutboundChat)
        // Chat features register their chat listeners
        listOf(CompactAuctionHouseFeature, GuildBridgeFormatterFeature, CopyChatFeature)
        // Items and inventories: the inventory API follows container packets, tooltips come through Fabric's
        // tooltip callback, and the item features register themselves
        listOf(InventoryAPI, ModifyItemTooltipEvent, ItemRarityHighlightFeature, AttributeMenuFeatures, EnchantmentTooltips)
        listOf(BackpackPreview, MoongladeBeaconSolverFeature, DevFeatures)
        // Built-in chat filters and slot infos (the generated lists)
        NobaChatFilters.init { }
        NobaSlotInfos.init { }
        // Repo data (until the generated NobaModules list builds): each registers its repo objects when touched
        // (Repo before its Constants, whose files its handle providers read); then the first load starts.
        listOf(Repo, Attribute, AttributeConstants, ModLinks, SeaCreatures, Island, RaycastData, MayorPerk, Mayor, Enchantments, ItemTypes)
        RepoManager.loadOnStart()
        LOGGER.info("{} {} initialised", NAME, VERSION)
    }
}
