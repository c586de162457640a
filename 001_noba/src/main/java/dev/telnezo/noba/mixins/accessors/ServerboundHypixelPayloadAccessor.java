/*
 * Mixin accessor reading the Hypixel packet wrapped in an outgoing mod API payload.
 */
package dev.telnezo.noba.mixins.accessors;

import net.hypixel.modapi.fabric.payload.ServerboundHypixelPayload;
import net.hypixel.modapi.packet.HypixelPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ServerboundHypixelPayload.class)
public interface ServerboundHypixelPayloadAccessor {
    /**
     * Remapping is off because the target is library code, not mapped game code.
     */
    @Accessor(remap = false)
    HypixelPacket getPacket();
}
