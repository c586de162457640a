/*
 * Defines the single config store, written to config.json in Noba's config folder, with migrations
 * built around the configVersion key. Each @Object field is a new category instance whose
 * delegated options hold the values. The field names are the category keys the migrations look up,
 * such as uiAndVisuals, fishing, chat and slayers.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.Histoire
import dev.norlano.histoire.Object
import dev.norlano.histoire.migrations.MigrationBuilder
import dev.telnezo.noba.Noba
import dev.telnezo.noba.config.configs.ChatConfig
import dev.telnezo.noba.config.configs.CrimsonIsleConfig
import dev.telnezo.noba.config.configs.DungeonsConfig
import dev.telnezo.noba.config.configs.EventsConfig
import dev.telnezo.noba.config.configs.FishingConfig
import dev.telnezo.noba.config.configs.GalateaConfig
import dev.telnezo.noba.config.configs.GeneralConfig
import dev.telnezo.noba.config.configs.HuntingConfig
import dev.telnezo.noba.config.configs.InternalConfig
import dev.telnezo.noba.config.configs.InventoryConfig
import dev.telnezo.noba.config.configs.MiningConfig
import dev.telnezo.noba.config.configs.QOLConfig
import dev.telnezo.noba.config.configs.RepoConfig
import dev.telnezo.noba.config.configs.RiftConfig
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig
import net.minecraft.client.gui.screens.Screen

/** The mod's config, saved as `config.json` in the config folder; older files go through the migrations first. */
object NobaConfig : Histoire(
    Noba.CONFIG_DIR.resolve("config.json"),
    MigrationBuilder(versionKey = "configVersion").apply {
        /**
         * Added in the same order as the numbered migration functions 005 to 009, whose names
         * these objects echo.
         */
        add(RenameEtherwarpHelperMigration)
        add(RenameSeaCreatureChatFilterMigration)
        add(RenameCopyChatMigration)
        add(ReplaceAwtColorWithNobaColorMigration)
        add(RenameSlayerMinibossMigration)
    }.build(),
) {
    // Sixteen category fields follow, each a new instance created once when the object
    // initialises.
    @Object val general = GeneralConfig()
    @Object val uiAndVisuals = UIAndVisualsConfig()
    @Object val inventory = InventoryConfig()
    @Object val events = EventsConfig()
    @Object val slayers = SlayersConfig()
    @Object val fishing = FishingConfig()
    @Object val hunting = HuntingConfig()
    @Object val mining = MiningConfig()
    @Object val crimsonIsle = CrimsonIsleConfig()
    @Object val dungeons = DungeonsConfig()
    @Object val galatea = GalateaConfig()
    @Object val rift = RiftConfig()
    @Object val chat = ChatConfig()
    @Object val qol = QOLConfig()
    @Object val internal = InternalConfig()
    @Object val repo = RepoConfig()

    // The parent may be null and is passed unchanged to NEPTUNE's createScreen.
    fun getConfigScreen(parent: Screen?): Screen = NEPTUNE.createScreen(parent)
}
