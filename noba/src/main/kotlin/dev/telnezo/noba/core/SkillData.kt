package dev.telnezo.noba.core

/** Named by the generated module list (`SkillData.Companion`); nothing in the first commit reads it. */
class SkillData {
    /**
     * This empty companion has no members, so referring to it only loads the class.
     */
    companion object
}
