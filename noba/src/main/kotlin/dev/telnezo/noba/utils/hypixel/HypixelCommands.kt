package dev.telnezo.noba.utils.hypixel

import dev.telnezo.noba.utils.mc.chat.OutboundChat

/** Hypixel's commands, sent through the outbound command queue. */
object HypixelCommands {
    object SkyBlock {
        /**
         * The command is queued, not sent at once. The search goes in as given, spaces included.
         */
        fun bazaar(search: String) = OutboundChat.queueCommand("bz $search")
        fun getFromSacks(id: String, amount: Int) = OutboundChat.queueCommand("gfs $id $amount")
    }
}
