package dev.telnezo.noba

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.core.AttributeConstants
import dev.telnezo.noba.core.storage.DataStorage
import dev.telnezo.noba.events.chat.ClientCommandRegistration
import dev.telnezo.noba.events.chat.receive.ChatMessageModificationEvent
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.events.client.ticks.BeginTickEvent
import dev.telnezo.noba.generated.NobaApiModules
import dev.telnezo.noba.generated.NobaChatFilters
import dev.telnezo.noba.generated.NobaConfigModules
import dev.telnezo.noba.generated.NobaCoreModules
import dev.telnezo.noba.generated.NobaModules
import dev.telnezo.noba.generated.NobaSlotInfos
import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.events.entity.EntityDespawnEvent
import dev.telnezo.noba.events.entity.EntitySpawnEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.events.render.ModifyItemTooltipEvent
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
    /**
     * Const, so it can be used in annotations and read from Java as a compile-time constant.
     */
    const val MOD_ID = "noba"
    const val NAME = "Noba"

    /**
     * JvmField exposes this as a plain static field, so Java mixins can read Noba.LOGGER directly.
     */
    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(NAME)

    /**
     * ignoreUnknownKeys lets files with extra fields still decode. prettyPrint makes written files
     * multi-line.
     */
    val JSON = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
    }

    /**
     * orElseThrow fails the first touch of this object if the mod's own container cannot be found.
     */
    val VERSION_INFO: Version = FabricLoader.getInstance().getModContainer(MOD_ID).orElseThrow().metadata.version
    val VERSION: String = VERSION_INFO.friendlyString

    val CONFIG_DIR: Path = FabricLoader.getInstance().configDir.resolve(MOD_ID)

    /**
     * For the four-letter NAME, the letters sit at 0, 1/3, 2/3 and 1 along this gradient, so N is
     * pure BLUE and a is pure AQUA. A one-letter name would compute 0/0.
     */
    val PREFIX_GRADIENT: Pair<NobaColor, NobaColor> = NobaColor.BLUE to NobaColor.AQUA

    /** "[Noba] ": the name in the prefix gradient, one colour a letter, in dark gray brackets. */
    val CHAT_PREFIX: Component = Component.empty()
        .append(Component.literal("[").withStyle(ChatFormatting.DARK_GRAY))
        .append(NAME.foldIndexed(Component.empty()) { i, text, c ->
            text.append(Component.literal(c.toString()).withColor(ARGB.lerp(i / (NAME.length - 1f), PREFIX_GRADIENT.first.rgb, PREFIX_GRADIENT.second.rgb)))
        })
        .append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY))

    /**
     * Identifiers in this mod's namespace. The path must follow Identifier's rules, or the call
     * throws.
     */
    fun id(path: String): Identifier = Identifier.fromNamespaceAndPath(MOD_ID, path)

    /**
     * Each bare listOf only touches its objects so their init blocks run, and the list is then
     * discarded. Order matters wherever one object's init reads another.
     */
    override fun onInitializeClient() {
        // The tick events join Fabric's tick callbacks when first touched; errors logged before a world is joined
        // wait in ErrorLogging's queue, flushed on the tick events. DataStorage joins the stopping event to write its data.
        listOf(BeginTickEvent, TickEvent, SecondPassedEvent, ErrorLogging, DataStorage)
        // Config modules: each loads its file (the generated list, NobaConfig first), before any module reads it
        NobaConfigModules.init { (it as Histoire).load() }
        // API modules (reading the generated list touches each, so each registers itself)
        NobaApiModules.init { }
        // Client commands join Fabric's registration callback (the command objects are in the module list)
        listOf(ClientCommandRegistration)
        // World and render events join Fabric's entity and level render callbacks when first touched
        listOf(EntitySpawnEvent.EVENT, EntityDespawnEvent.EVENT, WorldExtractEvent.EVENT, WorldRenderEvent.AFTER_ENTITIES)
        // Chat: server chat joins Fabric's receive callbacks, click actions expire each second, queued commands go out on ticks
        listOf(ChatMessageReceiveEvent, ChatMessageModificationEvent, ClickActions, OutboundChat)
        // Item tooltips come through Fabric's tooltip callback
        listOf(ModifyItemTooltipEvent)
        // Repo data the module list does not name (Repo before its Constants, whose files its handle providers read)
        listOf(Repo, AttributeConstants)
        // Core modules (repo manager, HUD layer, titles), then every module, built-in chat filter and slot info:
        // reading the generated lists touches each, so each registers itself; then the first repo load starts.
        NobaCoreModules.init { }
        NobaModules.init { }
        NobaChatFilters.init { }
        NobaSlotInfos.init { }
        // Started last, once every module has registered, so their listeners exist before the
        // first load.
        RepoManager.loadOnStart()
        LOGGER.info("{} {} initialised", NAME, VERSION)
    }
}
