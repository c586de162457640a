/*
 * Empty singleton in the fishing API package, declaring no members.
 */
package dev.telnezo.noba.api.skyblock.fishing

object SeaCreatureAPI
