package dev.telnezo.noba.core.updates

/** An update stream: each takes its own versions and the more stable ones. */
enum class ReleaseType {
    /**
     * Order matters, because a stream accepts every type declared at or before its own.
     */
    RELEASE,
    BETA,
    ALPHA,
}
