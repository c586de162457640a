/*
 * Checks the bazaar API across several update rounds. Each round serves a reply from the local
 * HTTP stub and then runs the API's private update once. A good reply gives prices, error replies
 * leave the old data in place, and an update with the option turned off drops the data.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.LocalHttp
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.jvm.isAccessible
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test

class BazaarAPITest {
    /** One round of the minute loop. */
    private fun update(status: Int, body: String) {
        LocalHttp.serve("/v2/skyblock/bazaar", status, body)
        // The update function is private, so it is found by reflection, made accessible, and
        // called as a suspend function on the object.
        val update = BazaarAPI::class.declaredMemberFunctions.single { it.name == "updateBazaarData" }.apply { isAccessible = true }
        runBlocking { update.callSuspend(BazaarAPI) }
    }

    @Test
    fun `a reply gives prices, error replies keep the last data, turning the option off drops it`() {
        TestHost.start()
        val status = """"quick_status":{"productId":"ENCHANTED_COAL","sellPrice":4.0,"sellVolume":100,"sellMovingWeek":9,"sellOrders":3,
                "buyPrice":5.0,"buyVolume":20,"buyMovingWeek":9,"buyOrders":3}"""
        update(200, """{"success":true,"lastUpdated":1,"products":{"ENCHANTED_COAL":{"product_id":"ENCHANTED_COAL",
            "sell_summary":[{"amount":100,"pricePerUnit":4.0,"orders":3}],
            "buy_summary":[{"amount":10,"pricePerUnit":5.0,"orders":1},{"amount":10,"pricePerUnit":6.0,"orders":2}],
            $status}, "EMPTY":{"product_id":"EMPTY","sell_summary":[],"buy_summary":[],$status}}}""")
        // past the end of the book the rest is priced at its last level: 50 + 60 + 5 * 6
        assertEquals(140.0, BazaarAPI.getInstantBuyPrice("ENCHANTED_COAL", 25))
        // Three units sold into the single sell level at 4.0 gives 3 × 4.0 = 12.0.
        assertEquals(12.0, BazaarAPI.getInstantSellPrice("ENCHANTED_COAL", 3))
        assertNull(BazaarAPI.get("COAL"))
        // nobody sells: no price
        assertNull(BazaarAPI.getInstantBuyPrice("EMPTY", 1))

        // A reply with success false and an empty 502 reply both leave the earlier prices, as the
        // next assertion shows.
        update(200, """{"success":false,"cause":"Key throttle"}""")
        update(502, "")
        assertEquals(12.0, BazaarAPI.getInstantSellPrice("ENCHANTED_COAL", 3))

        // With the option off, an update clears the data, and turning the option back on does not
        // bring it back.
        NobaConfig.internal.enableBazaarApi = false
        update(200, "")
        NobaConfig.internal.enableBazaarApi = true
        assertNull(BazaarAPI.get("ENCHANTED_COAL"))
    }
}
