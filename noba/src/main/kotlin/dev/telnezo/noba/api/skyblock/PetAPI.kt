/*
 * Empty singleton in the SkyBlock API package, declaring no members.
 */
package dev.telnezo.noba.api.skyblock

object PetAPI
