/*
 * Holds the 18 slot-info objects in one list typed AbstractSlotInfo, so the compiler rejects any
 * entry that is not a slot info. init hands each entry to a caller-supplied function. The
 * item-based entries come first, followed by the UI-element entries. The applicator is typed (Any)
 * -> Unit, matching NobaModules.init, so one function can serve both lists.
 */
package dev.telnezo.noba.generated

import dev.telnezo.noba.features.inventory.slotinfo.AbstractSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.DungeonHeadTierSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.EnchantedBookSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.KuudraKeyTierSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.MasterSkullTierSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.MasterStarTierSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.MinionTierSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.NewYearCakeSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.PetSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.PotionLevelSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.RanchersBootsSpeedSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.items.VacuumPestsSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.BestiarySlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.CollectionTierSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.GardenPlotPestSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.SkillLevelSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.SkyBlockLevelSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.TrophySlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.TuningPointsSlotInfo

/**
 * Collects all slot info tooltips into a single convenient place.
 */
object NobaSlotInfos {
    // @formatter:off
    val collected: List<AbstractSlotInfo> = listOf(
        DungeonHeadTierSlotInfo,
        EnchantedBookSlotInfo,
        KuudraKeyTierSlotInfo,
        MasterSkullTierSlotInfo,
        MasterStarTierSlotInfo,
        MinionTierSlotInfo,
        NewYearCakeSlotInfo,
        PetSlotInfo,
        PotionLevelSlotInfo,
        RanchersBootsSpeedSlotInfo,
        VacuumPestsSlotInfo,
        BestiarySlotInfo,
        CollectionTierSlotInfo,
        GardenPlotPestSlotInfo,
        SkillLevelSlotInfo,
        SkyBlockLevelSlotInfo,
        TrophySlotInfo,
        TuningPointsSlotInfo
    )
    // @formatter:on

    fun init(applicator: (Any) -> Unit) {
        // Each slot info is passed to the applicator in list order, from DungeonHeadTierSlotInfo
        // to TuningPointsSlotInfo. An exception from the applicator stops the loop and skips the
        // remaining entries. Repeated calls pass the same objects again.
        collected.forEach(applicator)
    }
}
