/*
 * Optional compatibility mixin for the wildfire_gender mod that changes how its physics update
 * reads the armor physics override.
 */
package dev.telnezo.noba.mixins.compat.wildfire_gender;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import dev.telnezo.noba.features.visuals.tweaks.HideArmorFeature;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * IfModLoaded and Pseudo let this apply only when that mod is present, without its class being
 * needed at build time.
 */
@SuppressWarnings("unused")
@IfModLoaded("wildfire_gender")
@Pseudo
@Mixin(targets = "com.wildfire.physics.BreastPhysics")
abstract class BreastPhysicsMixin {

    /**
     * Wraps the getArmorPhysicsOverride result inside update: returns true when
     * HideArmorFeature.isApplicable accepts the entity from update's arguments, else the mod's own
     * flag, so an applicable entity with the flag false yields true.
     */
    @ModifyExpressionValue(
            method = "update",
            at = @At(value = "INVOKE", target = "Lcom/wildfire/main/entitydata/EntityConfig;getArmorPhysicsOverride()Z", remap = false),
            remap = false
    )
    public boolean noba$suppressHiddenArmorPhysicsReduction(boolean original, @Local(argsOnly = true) LivingEntity entity) {
        return HideArmorFeature.isApplicable(entity) || original;
    }
}
