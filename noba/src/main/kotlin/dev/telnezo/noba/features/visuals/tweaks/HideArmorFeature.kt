package dev.telnezo.noba.features.visuals.tweaks

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.utils.mc.Client
import net.minecraft.world.entity.LivingEntity

/** Named by the generated module list; its file is not in the tree. [isApplicable] is what the wildfire_gender compat mixin calls. */
object HideArmorFeature {
    /**
     * This is a getter, so every isApplicable call reads the current hideArmor options.
     */
    private val config get() = NobaConfig.uiAndVisuals.hideArmor

    /** Whether [entity]'s armor is hidden: the option on, and with `onlyClientPlayer` only for the client's own player. */
    @JvmStatic
    fun isApplicable(entity: LivingEntity): Boolean = config.enabled && (!config.onlyClientPlayer || entity === Client.player)
}
