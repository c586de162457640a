@file:UseSerializers(InstantKSerializer::class)

package dev.telnezo.noba.repo.impl.download

import dev.telnezo.noba.utils.serializers.InstantKSerializer
import kotlinx.serialization.UseSerializers

/**
 * Only one result is asked for, with the stat, verification and files extras turned off.
 */
private val QUERY_PARAMETERS = mapOf(
    "stat" to "false",
    "verification" to "false",
    "files" to "false",
    "limit" to "1",
)
