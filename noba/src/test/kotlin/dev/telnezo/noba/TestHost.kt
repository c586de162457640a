package dev.telnezo.noba

import stubs.host.HostMain

/** Starts the mod once per test run the way the host does: from fabric.mod.json. */
object TestHost {
    private val started by lazy { HostMain.start() }

    fun start() = started
}
