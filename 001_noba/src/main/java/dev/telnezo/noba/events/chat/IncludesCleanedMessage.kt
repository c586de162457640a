/*
 * Requires implementers to expose a message's cleaned text as one string.
 */
package dev.telnezo.noba.events.chat

interface IncludesCleanedMessage {
	val cleaned: String
}
