// Stand-in for the client's own player (plain).
package net.minecraft.client.player

class LocalPlayer
