package dev.telnezo.noba.features.inventory.slotinfo

/** Named by the generated slot info list only; its file is not in the tree. */
abstract class AbstractSlotInfo
