/*
 * Builds the mod's main menu screen and switches to other screens from it. On setup it places a
 * two-column button grid across the whole screen, then adds two link buttons at fixed spots in the
 * lower right. Each draw call renders the scaled title and version text centered near the top.
 * Every button that opens another screen passes this screen in as that screen's parent, and
 * closing this screen hands back the parent it was given.
 */
package dev.telnezo.noba.screens

import dev.telnezo.noba.Noba
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.screens.list.impl.filters.ChatFiltersScreen
import dev.telnezo.noba.screens.list.impl.infoboxes.InfoBoxesScreen
import dev.telnezo.noba.screens.list.impl.keybinds.KeyBindsScreen
import dev.telnezo.noba.screens.list.impl.notifications.ChatNotificationsScreen
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.ModLinks
import dev.telnezo.noba.utils.trResolved
import dev.telnezo.noba.utils.mc.text.withGradientOr
import dev.telnezo.noba.utils.render.screen.drawCenteredText

import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations

import net.minecraft.class_124
import net.minecraft.class_332
import net.minecraft.class_407
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5244
import net.minecraft.class_7843
import net.minecraft.class_7845

/**
 * Each key listed here with its default text is resolved by one of the trResolved calls in the
 * companion object.
 */
@GatheredTranslations(
    GatheredTranslation("noba.screen.main.button.config", "Open Config"),
    GatheredTranslation("noba.screen.main.button.hud", "Edit HUD"),
    GatheredTranslation("noba.screen.main.button.chatNotifications", "Edit Notifications"),
    GatheredTranslation("noba.screen.main.button.chatFilters", "Edit Filters"),
    GatheredTranslation("noba.screen.main.button.keyBinds", "Edit Key Binds"),
    GatheredTranslation("noba.screen.main.button.infoBoxes", "Edit Info Boxes"),
    GatheredTranslation("noba.screen.main.button.issues", "Report Issues"),
    GatheredTranslation("noba.screen.main.button.discord", "Discord"),
)
/**
 * parent may be null; method_25419 passes it to method_1507 as it is.
 */
class NobaMainScreen(
    private val parent: class_437? = null,
) : class_437(CommonText.NOBA) {
    /**
     * Built once per instance: TITLE_TEXT goes through withGradientOr with Noba.PREFIX_GRADIENT,
     * plus a lambda that applies class_124.field_1078 through method_27692.
     */
    private val title = TITLE_TEXT.withGradientOr(Noba.PREFIX_GRADIENT) { it.method_27692(class_124.field_1078) }

    override fun method_25426() {
        val layout = class_7845()
        // SPACING pads the grid on three sides with 0 at the bottom, and the two link buttons
        // reuse it as their corner offset.
        layout.method_46458().method_46466(SPACING, SPACING, SPACING, 0)
        // The argument 2 matches the span given to every method_47613 call, so those buttons fill
        // a whole row while each method_47612 button takes one cell.
        val adder = layout.method_47610(2)

        adder.method_47613(class_4185.method_46430(CONFIG_TEXT) { openConfig() }.method_46432(BUTTON_WIDTH).method_46431(), 2)

        // The HUD editor is only offered while in a world
        if(field_22787?.field_1687 != null) {
            adder.method_47613(class_4185.method_46430(EDIT_LOCATIONS_TEXT) { openHudEditor() }.method_46432(BUTTON_WIDTH).method_46431(), 2)
        }

        adder.method_47612(class_4185.method_46430(EDIT_NOTIFICATIONS_TEXT) { openNotificationsScreen() }.method_46432(BUTTON_WIDTH_HALF).method_46431())
        adder.method_47612(class_4185.method_46430(EDIT_FILTERS_TEXT) { openFiltersScreen() }.method_46432(BUTTON_WIDTH_HALF).method_46431())
        adder.method_47612(class_4185.method_46430(EDIT_KEY_BINDS_TEXT) { openKeyBindsScreen() }.method_46432(BUTTON_WIDTH_HALF).method_46431())
        adder.method_47612(class_4185.method_46430(EDIT_INFO_BOXES_TEXT) { openInfoBoxesScreen() }.method_46432(BUTTON_WIDTH_HALF).method_46431())

        adder.method_47613(class_4185.method_46430(class_5244.field_24334) { method_25419() }.method_46432(BUTTON_WIDTH).method_46431(), 2)

        // Fixed at x = field_22789 - 100 and y = field_22790 - 24; with a width of 854 it starts
        // at 754.
        val discordButton = class_4185.method_46430(DISCORD_TEXT, class_407.method_49625(this, ModLinks.get().discord)).method_46432(BUTTON_WIDTH_HALF).method_46433(field_22789 - BUTTON_WIDTH_HALF - SPACING, field_22790 - 20 - SPACING).method_46431()
        // The issues link is the git link with "/issues" added. x = field_22789 - 200, so at width
        // 854 it spans 654 to 750, leaving 4 pixels before the discord button.
        val issuesButton = class_4185.method_46430(ISSUES_TEXT, class_407.method_49625(this, "${ModLinks.get().git}/issues")).method_46432(BUTTON_WIDTH_HALF).method_46433(field_22789 - BUTTON_WIDTH, field_22790 - 20 - SPACING).method_46431()

        // method_48222 runs before method_46442 is given the full screen rect 0, 0, field_22789,
        // field_22790.
        layout.method_48222()
        class_7843.method_46442(layout, 0, 0, field_22789, field_22790)
        // Only grid children are added here. The two link buttons are added next, outside the
        // layout, so they keep their fixed positions.
        layout.method_48206 { method_37063(it) }
        method_37063(discordButton)
        method_37063(issuesButton)
    }

    /**
     * The text is drawn after super, so it is layered over whatever super draws. With a height of
     * 480, the title (scale 4) sits at y 70 and the version (scale 1.5) at y 105.
     */
    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        val x = field_22789 / 2
        GuiGraphics(context).drawCenteredText(title, x, field_22790 / 6 - 10, 4F)
        GuiGraphics(context).drawCenteredText(VERSION_TEXT, x, field_22790 / 6 + 25, 1.5F)
    }

    override fun method_25419() {
        field_22787?.method_1507(parent)
    }

    /**
     * The config screen receives this screen, as every open method below does.
     */
    private fun openConfig() {
        field_22787?.method_1507(NobaConfig.getConfigScreen(this))
    }

    private fun openHudEditor() {
        field_22787?.method_1507(NobaHudScreen(this))
    }

    private fun openNotificationsScreen() {
        field_22787?.method_1507(ChatNotificationsScreen(this))
    }

    private fun openFiltersScreen() {
        field_22787?.method_1507(ChatFiltersScreen(this))
    }

    private fun openKeyBindsScreen() {
        field_22787?.method_1507(KeyBindsScreen(this))
    }

    private fun openInfoBoxesScreen() {
        field_22787?.method_1507(InfoBoxesScreen(this))
    }

    companion object {
        private const val SPACING = 4
        private const val BUTTON_WIDTH = 200
        /**
         * Two half buttons plus SPACING come to 196, not BUTTON_WIDTH.
         */
        private const val BUTTON_WIDTH_HALF = 96

        private val VERSION_TEXT = "v${Noba.VERSION}"

        private val TITLE_TEXT = CommonText.NOBA
        private val CONFIG_TEXT = trResolved("noba.screen.main.button.config")
        private val EDIT_LOCATIONS_TEXT = trResolved("noba.screen.main.button.hud")
        private val EDIT_NOTIFICATIONS_TEXT = trResolved("noba.screen.main.button.chatNotifications")
        private val EDIT_FILTERS_TEXT = trResolved("noba.screen.main.button.chatFilters")
        private val EDIT_KEY_BINDS_TEXT = trResolved("noba.screen.main.button.keyBinds")
        private val EDIT_INFO_BOXES_TEXT = trResolved("noba.screen.main.button.infoBoxes")
        private val ISSUES_TEXT = trResolved("noba.screen.main.button.issues")
        private val DISCORD_TEXT = trResolved("noba.screen.main.button.discord")
    }
}
