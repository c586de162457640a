/*
 * Declares an object with no members, state or behaviour.
 */
package dev.telnezo.noba.config.enforced

object EnforcedOptionManager
