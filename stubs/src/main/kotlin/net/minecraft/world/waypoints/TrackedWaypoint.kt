// Stand-in for a waypoint the client tracks (plain: only named by the waypoint manager's accessor).
package net.minecraft.world.waypoints

class TrackedWaypoint
