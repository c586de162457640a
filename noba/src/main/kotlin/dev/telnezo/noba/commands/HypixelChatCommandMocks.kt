/*
 * Empty singleton in the commands package, declaring no members.
 */
package dev.telnezo.noba.commands

object HypixelChatCommandMocks
