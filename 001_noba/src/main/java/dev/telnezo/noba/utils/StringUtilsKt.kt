package dev.telnezo.noba.utils

/**
 * Compared after lowercasing, so entries must be lowercase.
 */
internal val TITLE_EXCEPTIONS = setOf("a", "in", "of", "the")
