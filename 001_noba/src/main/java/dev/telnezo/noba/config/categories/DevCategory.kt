/*
 * Builds the developer section of the settings screen for NobaConfig with Neptune's builder
 * blocks: a Bazaar price toggle, an internal toggles subcategory that exists only in a development
 * environment, and a repo subcategory. The repo subcategory shows a warning label and two buttons
 * that overwrite repo settings in NobaConfig.repo when clicked. It also holds a nested advanced
 * category whose fields are gated by a local confirmation toggle made by captcha. Each translation
 * key passed to trResolved here is listed, with its English text, in the file-level annotation.
 */
@file:GatheredTranslations(value = [GatheredTranslation(translationKey = "noba.config.dev.enableBazaarApi", translationValue = "Fetch Bazaar Prices"),
        GatheredTranslation(translationKey = "noba.config.dev.enableBazaarApi.tooltip", translationValue = "Automatically fetches Bazaar prices every minute; some features may not work if this is turned off!"),
        GatheredTranslation(translationKey = "noba.config.dev.repo", translationValue = "Repo"),
        GatheredTranslation(translationKey = "noba.config.dev.affirmation", translationValue = "Unlock Advanced Options"),
        GatheredTranslation(translationKey = "noba.config.dev.affirmation.tooltip", translationValue = "By clicking this button, you affirm that you know what you're doing, or have been explicitly instructed to modify the below settings after requesting support."),
        GatheredTranslation(translationKey = "noba.config.dev.repo.warning", translationValue = "These are advanced options which you should not modify unless you know what you're doing, OR have been explicitly instructed to by a developer after requesting support."),
        GatheredTranslation(translationKey = "noba.config.dev.repo.reset", translationValue = "Use Default Settings"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.reset.tooltip", translationValue = "Click to reset the settings below to their default values"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.github", translationValue = "Use Default Settings (GitHub)"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.github.tooltip", translationValue = "Click to use the older GitHub mirror"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.manual", translationValue = "Advanced Options"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.source", translationValue = "Repo Source"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.host", translationValue = "Repo Host"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.username", translationValue = "Repo Username"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.repository", translationValue = "Repo Repository"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.branch", translationValue = "Repo Branch"),
        GatheredTranslation(translationKey = "noba.config.dev.repo.autoUpdate", translationValue = "Automatically Update Repo")])
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.options.NeptuneOption
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.InternalConfig
import dev.telnezo.noba.config.configs.RepoConfig
import dev.telnezo.noba.config.util.configEntryDelegate
import dev.telnezo.noba.config.util.neptune.YES_NO_FORMATTER
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.clickableWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.config.util.neptune.label
import dev.telnezo.noba.config.util.neptune.stringFieldWidget
import dev.telnezo.noba.repo.RepoDownloader
import dev.telnezo.noba.utils.trResolved
import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_124
import net.minecraft.class_2561

/**
 * The binding lambda reaches enableBazaarApi through the internal property, so this toggle edits
 * InternalConfig rather than a field declared on NobaConfig itself.
 */
val DevCategory = NeptuneCategory<NobaConfig> {
    option({ internal::enableBazaarApi }) {
        title = trResolved("noba.config.dev.enableBazaarApi")
        description = trResolved("noba.config.dev.enableBazaarApi.tooltip")
        booleanWidget()
    }
    // This is checked each time the category block runs; outside a development environment the
    // internal subcategory is never added, so its options do not appear at all.
    if(FabricLoader.getInstance().isDevelopmentEnvironment) {
        // Uses a literal title instead of a translation key, and NobaConfig::internal selects
        // which sub-config the nested internalToggles block edits.
        category(NobaConfig::internal, class_2561.method_43470("Internal Toggles"), internalToggles)
    }
    // Unlike the internal toggles, the repo subcategory is always added, scoped to
    // NobaConfig::repo.
    category(NobaConfig::repo, trResolved("noba.config.dev.repo"), repo)
}

/**
 * Returns an option whose getter and setter close over a local variable, so the value is never
 * saved to config, starts false on every call, and each call yields an independent flag.
 */
private fun NeptuneCategoryContext<*>.captcha(): NeptuneOption<Boolean> {
    // Local, unsaved toggle that gates the advanced repo options
    var iAffirmThatIKnowWhatImDoing = false
    return option(OptionBinding.getterSetter({ iAffirmThatIKnowWhatImDoing }, { iAffirmThatIKnowWhatImDoing = it })) {
        title = trResolved("noba.config.dev.affirmation")
        // The tooltip gets the same method_27692 styling as the repo warning label.
        description = trResolved("noba.config.dev.affirmation.tooltip").method_27692(class_124.field_1054)
        // YES_NO_FORMATTER is passed to booleanWidget to control how the value is rendered.
        booleanWidget(YES_NO_FORMATTER)
    }
}

/**
 * Category over InternalConfig, so ::gradients below refers to InternalConfig's property.
 */
private val internalToggles = NeptuneCategory<InternalConfig> {
    option({ ::gradients }) {
        title = class_2561.method_43470("Use Text Gradients")
        description = class_2561.method_43470("Enables the text gradients used by the mod in certain areas, such as the chat message prefix.")
        booleanWidget()
    }
}

private val repo = NeptuneCategory<RepoConfig> {
    // The label comes first, so the warning sits above both buttons and the advanced options.
    label(trResolved("noba.config.dev.repo.warning").method_27692(class_124.field_1054))
    // emptyOption binds no value; clickableWidget makes it a button whose block runs on each
    // click.
    emptyOption {
        title = trResolved("noba.config.dev.repo.reset")
        description = trResolved("noba.config.dev.repo.reset.tooltip")
        clickableWidget {
            val config = NobaConfig.repo
            // Each Repo*Property wraps the same RepoConfig and resets one entry
            // through its configEntryDelegate, so the five lines together restore the five repo
            // settings to their defaults, reading NobaConfig.repo when clicked rather than when
            // the screen is built.
            RepoSourceProperty(config).configEntryDelegate.reset()
            RepoForgejoHostProperty(config).configEntryDelegate.reset()
            RepoUsernameProperty(config).configEntryDelegate.reset()
            RepoRepositoryProperty(config).configEntryDelegate.reset()
            RepoAutoUpdateProperty(config).configEntryDelegate.reset()
        }
    }

    // Sets source, username and repository directly, then resets only the auto-update entry
    // through GithubRepoAutoUpdateProperty. It leaves forgejoHost and branch unchanged.
    emptyOption {
        title = trResolved("noba.config.dev.repo.github")
        description = trResolved("noba.config.dev.repo.github.tooltip")
        clickableWidget {
            val config = NobaConfig.repo
            // Setting GITHUB also hides the host field below through its hideIf rule.
            config.source = RepoDownloader.Platform.GITHUB
            config.username = "example-user"
            config.repository = "NobaAddons-REPO"
            GithubRepoAutoUpdateProperty(config).configEntryDelegate.reset()
        }
    }

    // Built once, before the nested category, so the require block refers to this single captcha
    // instance.
    val captcha = captcha()
    category(trResolved("noba.config.dev.repo.manual")) {
        // Makes the captcha toggle the condition for this nested category. Since the toggle starts
        // false on every build, the advanced fields start locked each time.
        require {
            +option(captcha)
        }

        // Kept in a val so the host option's hideIf can read this option's current value.
        val source = option({ ::source }) {
            title = trResolved("noba.config.dev.repo.source")
            // Offers every Platform entry as a choice, in declaration order.
            enumWidget(*RepoDownloader.Platform.entries.toTypedArray())
            searchable = false
        }

        option({ ::forgejoHost }) {
            title = trResolved("noba.config.dev.repo.host")
            // The host field is hidden while source is GITHUB and shown for any other platform.
            hideIf { +option(source) { it == RepoDownloader.Platform.GITHUB } }
            stringFieldWidget()
            searchable = false
        }

        option({ ::username }) {
            title = trResolved("noba.config.dev.repo.username")
            stringFieldWidget()
            searchable = false
        }

        option({ ::repository }) {
            title = trResolved("noba.config.dev.repo.repository")
            stringFieldWidget()
            searchable = false
        }

        // Neither button above writes branch, so a value set here stays through both resets.
        option({ ::branch }) {
            title = trResolved("noba.config.dev.repo.branch")
            stringFieldWidget()
            searchable = false
        }

        // The default-settings button restores this through RepoAutoUpdateProperty; the GitHub
        // button uses GithubRepoAutoUpdateProperty instead.
        option({ ::autoUpdate }) {
            title = trResolved("noba.config.dev.repo.autoUpdate")
            booleanWidget()
            searchable = false
        }
    }
}
