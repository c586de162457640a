package dev.telnezo.noba

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import stubs.host.HostMain

/** Starts the mod once per test run the way the host does: from fabric.mod.json. */
object TestHost {
    /**
     * lazy makes HostMain.start run once, however many tests call start.
     */
    private val started by lazy { HostMain.start() }

    fun start() = started

    /** The lines the host prints for [action]. */
    fun output(action: String): List<String> {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        // System.out is restored in finally, so a failing action doesn't leave later output
        // captured.
        try { HostMain.run(action) } finally { System.setOut(out) }
        return buffer.toString().lines()
    }
}
