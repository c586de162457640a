// Stand-ins for the hand an interaction uses and an interaction's outcome.
package net.minecraft.world

enum class InteractionHand { MAIN_HAND, OFF_HAND }

enum class InteractionResult { SUCCESS, FAIL, PASS }
