/*
 * Debug commands in the "mayor" group that read MayorAPI and MayorPerk data and send it back to
 * the command sender as styled messages. The root command dumps the current mayor, the minister
 * and the active perks. listAllPerks builds one message for each known Mayor through addPerks, and
 * listCurrentElection builds one for each candidate. Each perk is shown by name, with its
 * description as hover text. addPerks also colours each perk by whether it is forced, held by the
 * elected mayor or held by the minister.
 */
package dev.telnezo.noba.commands.debug

import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.norlano.commander.annotations.RootCommand
import dev.telnezo.noba.api.skyblock.MayorAPI
import dev.telnezo.noba.core.mayor.Mayor
import dev.telnezo.noba.core.mayor.MayorPerk
import dev.telnezo.noba.core.mayor.MayorPerk.Companion.getMayorPerks
import dev.telnezo.noba.utils.mc.text.hoverText
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2564
import net.minecraft.class_5250

@Group("mayor")
object MayorDebugCommands : AbstractDebugCommand() {
    /**
     * Plain perk label whose hover shows the perk's description; used by the root command and the
     * election listing.
     */
    private fun toText(perk: MayorPerk): class_2561 = class_2561.method_43470(perk.name).apply {
        hoverText(perk.description)
    }

    @RootCommand
    fun currentMayor(ctx: CommandContext<FabricClientCommandSource>) {
        // currentMayor may be null, and the safe calls then pass null mayor and minister values
        // into the dump.
        val current = MayorAPI.currentMayor
        val mayor = current?.mayor?.name
        val minister = current?.minister?.name
        val separator = class_2561.method_43470(", ")
        // The list is made mutable so that, when no perk is active, a single red placeholder can
        // be added instead of an empty join.
        val perks = MayorAPI.activePerks
            .map(::toText)
            .toMutableList()
            // red
            .also { list -> if(list.isEmpty()) list.add(class_2561.method_43470("No perks active!").method_27692(class_124.field_1061)) }

        DebugCommands.dumpInfo(ctx,
            "Current Mayor" to mayor,
            "Current Minister" to minister,
            "Active perks" to class_2564.method_37112(perks, separator)
        )
    }

    @Command
    fun listAllPerks() {
        // Sends one message for each mayor, following the iteration order of Mayor.MAYORS values.
        for(mayor in Mayor.MAYORS.values) {
            val message = class_2561.method_43473()
            message.method_10852(class_2561.method_43470(mayor.name).apply {
                if(mayor.special) {
                    // light purple
                    method_27692(class_124.field_1076)
                } else {
                    // aqua
                    method_27692(class_124.field_1075)
                }
            })
            // dark gray
            message.method_10852(class_2561.method_43470(" (${mayor.perks.size}): ").method_27692(class_124.field_1063))
            // addPerks appends into this same message; its returned value is not needed here.
            mayor.addPerks(message)

            send(message)
        }
    }

    @Command
    fun listCurrentElection() {
        // Null when either MayorAPI.election or its current value is null.
        val election = MayorAPI.election?.current

        if(election == null) {
            send("No election is currently ongoing")
            return
        }

        // The count shown is the size of the resolved perk list from getMayorPerks, not a count of
        // raw ids as in addPerks.
        for(mayor in election.candidates) {
            val list = mayor.getMayorPerks()
            val message = class_2561.method_43473()
            message.method_10852(class_2561.method_43470(mayor.name).method_27692(class_124.field_1075))
            message.method_10852(class_2561.method_43470(" (${list.size}): ").method_27692(class_124.field_1063))

            val separator = class_2561.method_43470(", ")
            val perks = list.map(::toText)
            message.method_10852(class_2564.method_37112(perks, separator))

            send(message)
        }
    }

    @Suppress("NestedBlockDepth")
    private fun Mayor.addPerks(message: class_5250): class_5250 {
        val perks = this.perks
        val election = MayorAPI.election
        // Falls back to an empty list so the forced check simply never matches when FORCED_PERKS
        // is null.
        val forced = MayorAPI.FORCED_PERKS?.mayorPerks ?: emptyList()
        // withIndex exists only so the separator step can spot the last entry.
        for(name in perks.withIndex()) {
            // Ids with no entry in MayorPerk.PERKS are still listed, as raw red text.
            val perk = MayorPerk.PERKS[name.value]

            if(perk == null) {
                // perk ids without a known perk are shown in red
                message.method_10852(class_2561.method_43470(name.value).method_27692(class_124.field_1061))
            } else {
                message.method_10852(class_2561.method_43470(perk.name).apply {
                    val electedMayor = election?.mayor
                    val minister = electedMayor?.minister
                    // Order sets precedence: a perk that is both forced and held by the elected
                    // mayor shows only the forced reason, and the mayor is checked before the
                    // minister.
                    val active = when {
                        perk in forced -> "Perk is force enabled by repo override"
                        electedMayor != null && perk in electedMayor.getMayorPerks() -> {
                            "Mayor perk from ${electedMayor.name}"
                        }
                        minister != null && perk in minister.getMayorPerks() -> {
                            "Minister perk from ${minister.name}"
                        }
                        else -> null
                    }

                    // The hover holds the dark gray id, a blank line, the description and, when
                    // active, the green reason.
                    hoverText(class_2561.method_43473().apply {
                        method_10852(class_2561.method_43470(name.value).method_27692(class_124.field_1063))
                        method_27693("\n\n")
                        method_10852(perk.description)
                        if(active != null) {
                            method_27693("\n\n")
                            // green
                            method_10852(class_2561.method_43470(active).method_27692(class_124.field_1060))
                        }
                    })

                    // Active perks get a green label and all others gray, so the colour matches
                    // the hover reason.
                    if(active != null) {
                        method_27692(class_124.field_1060)
                    } else {
                        // gray
                        method_27692(class_124.field_1080)
                    }
                })
            }

            // For three perks this gives "a, b, c", with no trailing comma after the last one.
            if(name.index != perks.size - 1) {
                message.method_27693(", ")
            }
        }

        // Returns the same instance it was given, now carrying the appended perks.
        return message
    }
}
