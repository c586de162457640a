/*
 * Mixin accessor exposing the entity equipment held by a player inventory.
 */
package dev.telnezo.noba.mixins.accessors;

import net.minecraft.world.entity.EntityEquipment;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Inventory.class)
public interface InventoryAccessor {
    /**
     * Returns the field itself, so changes through it show in the inventory.
     */
    @Accessor
    EntityEquipment getEquipment();
}
