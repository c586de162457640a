// Stand-ins for the game's sound list (the sounds the mod names) and sound categories.
package net.minecraft.sounds

import net.minecraft.core.Holder
import net.minecraft.resources.Identifier

object SoundEvents {
    private fun sound(path: String) = SoundEvent(Identifier.withDefaultNamespace(path))

    @JvmField val CREAKING_SPAWN = sound("entity.creaking.spawn")
    @JvmField val CREAKING_DEATH = sound("entity.creaking.death")
    @JvmField val ENDERMAN_STARE = sound("entity.enderman.stare")
    @JvmField val ENDERMAN_AMBIENT = sound("entity.enderman.ambient")
    @JvmField val ENDERMAN_DEATH = sound("entity.enderman.death")
    @JvmField val ENDERMAN_HURT = sound("entity.enderman.hurt")
    @JvmField val ENDERMAN_SCREAM = sound("entity.enderman.scream")
    @JvmField val ARROW_HIT_PLAYER = sound("entity.arrow.hit_player")
    @JvmField val EXPERIENCE_ORB_PICKUP = sound("entity.experience_orb.pickup")
    @JvmField val NOTE_BLOCK_PLING: Holder.Reference<SoundEvent> = Holder.Reference(sound("block.note_block.pling"))
    @JvmField val NOTE_BLOCK_FLUTE: Holder.Reference<SoundEvent> = Holder.Reference(sound("block.note_block.flute"))

    // intermediary names
    @JvmField val field_14967 = ENDERMAN_STARE
    @JvmField val field_14797 = ENDERMAN_AMBIENT
    @JvmField val field_14713 = ENDERMAN_SCREAM
    @JvmField val field_14696 = ENDERMAN_HURT
    @JvmField val field_14608 = ENDERMAN_DEATH
}

enum class SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;

    companion object {
        // intermediary names
        @JvmField val field_15250 = MASTER
    }
}
