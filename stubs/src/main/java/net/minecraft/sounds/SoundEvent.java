// Stand-in for a sound event (a record of its id, as the game's).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * This stub holds only the id, while the game's record also holds an optional fixed range.
 */
public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }

    // intermediary names
    public Identifier comp_3319() {
        return location;
    }
}
