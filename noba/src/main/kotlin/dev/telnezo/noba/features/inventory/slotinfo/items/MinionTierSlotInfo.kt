package dev.telnezo.noba.features.inventory.slotinfo.items

import dev.telnezo.noba.features.inventory.slotinfo.AbstractSlotInfo

/** Named by the generated slot info list only; its file is not in the tree. */
object MinionTierSlotInfo : AbstractSlotInfo()
