package dev.telnezo.noba.config.configs

import dev.telnezo.noba.config.core.AbstractCategory

class QOLConfig : AbstractCategory()
