/*
 * Mixin accessor exposing the client waypoint manager's map of tracked waypoints.
 */
package dev.telnezo.noba.mixins.accessors;

import com.mojang.datafixers.util.Either;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.waypoints.ClientWaypointManager;
import net.minecraft.world.waypoints.TrackedWaypoint;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientWaypointManager.class)
public interface ClientWaypointManagerAccessor {
    /**
     * Keys are either a UUID or a string, and the accessor returns the field itself, so writes
     * change the manager's map.
     */
    @Accessor
    Map<Either<UUID, String>, TrackedWaypoint> getWaypoints();
}
