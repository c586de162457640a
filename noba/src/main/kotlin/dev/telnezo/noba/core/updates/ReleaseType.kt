package dev.telnezo.noba.core.updates

/** The update stream; its name is what the update check asks for. */
enum class ReleaseType { RELEASE, BETA }
