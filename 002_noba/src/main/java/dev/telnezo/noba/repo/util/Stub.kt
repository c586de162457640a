/*
 * Marks something identified by a string id; T appears in no member.
 */
package dev.telnezo.noba.repo.util

interface Stub<T> {
	val id: String
}
