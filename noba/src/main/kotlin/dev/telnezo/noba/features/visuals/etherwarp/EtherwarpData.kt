package dev.telnezo.noba.features.visuals.etherwarp

/** Named by the generated module list only (its companion); its file is not in the tree. */
class EtherwarpData {
    /**
     * This companion is empty and exists only so that EtherwarpData.Companion can be named.
     */
    companion object
}
