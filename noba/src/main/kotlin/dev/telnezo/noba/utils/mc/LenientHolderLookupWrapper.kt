package dev.telnezo.noba.utils.mc

import net.minecraft.core.HolderLookup

/**
 * The registries of [parent], for codecs that must not fail where a registry is missing.
 */
class LenientHolderLookupWrapper(private val parent: HolderLookup.Provider) : HolderLookup.Provider by parent
