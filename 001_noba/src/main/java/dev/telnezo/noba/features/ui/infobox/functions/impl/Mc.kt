/*
 * Reads live client values: ping, TPS averaged over the last five seconds, frame rate and day.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Function
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.PingUtil
import dev.telnezo.noba.utils.mc.ServerTickTracker

@Function(aliases = [])
fun ping() = PingUtil.ping

// -1.0 when no TPS sample is available yet
@Function(aliases = [])
fun tps() = ServerTickTracker.LAST_5_SECONDS.averagedTps ?: -1.0

@Function(aliases = [])
fun fps() = Client.instance.fps

/**
 * Yields null when Client.level is null; day is read with Client as the receiver.
 */
@Function(aliases = [])
fun day() = Client.level?.let { with(Client) { it.day } }
