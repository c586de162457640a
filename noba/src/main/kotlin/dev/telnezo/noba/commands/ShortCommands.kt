/*
 * Declares an object with no members, commands or state.
 */
package dev.telnezo.noba.commands

object ShortCommands
