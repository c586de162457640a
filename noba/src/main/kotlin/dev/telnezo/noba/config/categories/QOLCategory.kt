package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.QOLConfig

val QOLCategory = NeptuneCategory<QOLConfig> {}
