package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.FishingConfig

// The fishing config's one option is listed under Misc > Bug Fixes.
val fishingCategory = NeptuneCategory<FishingConfig> {}
