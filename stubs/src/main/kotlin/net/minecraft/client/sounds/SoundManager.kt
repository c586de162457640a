// Stand-in for the sound manager (plain: nothing plays).
package net.minecraft.client.sounds

class SoundManager
