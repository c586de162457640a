/*
 * Keeps a fixed list of slot info singletons and passes each one, in list order, to a function the
 * caller supplies. The list is built once, when the object is first used. The function takes Any,
 * so the caller has to check or cast each element before using it as an AbstractSlotInfo.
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
import dev.telnezo.noba.features.inventory.slotinfo.uielements.TrophyFishSlotInfo
import dev.telnezo.noba.features.inventory.slotinfo.uielements.TuningPointsSlotInfo

object NobaSlotInfos {
    /**
     * Items come first, then UI elements. Each entry is an object, so nothing is built here beyond
     * the list.
     */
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
        TrophyFishSlotInfo,
        TuningPointsSlotInfo,
    )

    /**
     * Calls applicator once for each element of collected and returns nothing. Calling it again
     * passes the same instances again.
     */
    fun init(applicator: (Any) -> Unit) {
        for (element in collected) {
            applicator(element)
        }
    }
}
