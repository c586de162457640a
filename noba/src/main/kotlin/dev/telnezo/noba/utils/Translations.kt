package dev.telnezo.noba.utils

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent

/**
 * Translated text for [key]; the key's default value is gathered from the file's `@GatheredTranslation` annotations
 * into the language file at build time.
 */
fun trResolved(key: String, vararg args: Any): MutableComponent = Component.translatable(key, *args)
