/*
 * Keeps a cached snapshot of the Hypixel SkyBlock bazaar and prices trades from it. A background
 * coroutine, started the first time the object is used, refetches the endpoint once a minute. It
 * replaces the shared data field only when a response is well-formed and successful, and clears
 * the field when the config flag is off. The price functions read that field without waiting, so
 * they return null before the first fetch lands or for unknown products. Instant prices walk the
 * order book through sumQuantities, while new-order prices step 0.1 off the top order.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.Noba
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.utils.io.HTTPUtils
import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import java.net.URI
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

object BazaarAPI {
    private const val BAZAAR_API_ENDPOINT = "https://api.hypixel.net/v2/skyblock/bazaar"

    /**
     * Stays null until a fetch succeeds and is reset to null while the API is disabled; a failed
     * fetch leaves the previous snapshot in place.
     */
    private var data: BazaarApiResponse? = null

    init {
        Coroutines.coroutineScope.launch(Dispatchers.IO + CoroutineName("bazaar price update task")) {
            try {
                updateBazaarLoop()
            } catch(e: TimeoutCancellationException) {
                // If the launching scope itself was cancelled, this rethrows that cancellation, so
                // only other timeouts get wrapped as CoroutineTimeoutException.
                currentCoroutineContext().ensureActive()
                throw CoroutineTimeoutException(e)
            }
        }
    }

    /**
     * Get bazaar data on the specified product
     */
    fun get(product: String): BazaarProduct? = data?.products?.get(product)

    /**
     * Get instant buy price for the specified item and quantity
     */
    fun getInstantBuyPrice(product: String, quantity: Int): Double? {
        val data = get(product) ?: return null
        return sumQuantities(data.sellOrders, quantity)
    }

    /**
     * Get instant sell price for the specified item and quantity
     */
    fun getInstantSellPrice(product: String, quantity: Int): Double? {
        val data = get(product) ?: return null
        return sumQuantities(data.buyOrders, quantity)
    }

    /**
     * Get price for a new buy order for the specified item and quantity
     */
    fun getNewBuyOrderPrice(product: String, quantity: Int): Double? {
        val data = get(product) ?: return null
        // Bids one 0.1 above the best buy order, e.g. top 10.0 and quantity 5 gives 10.1 × 5 =
        // 50.5; null when there are no buy orders.
        return data.buyOrders.firstOrNull()?.pricePerUnit?.plus(0.1)?.times(quantity)
    }

    /**
     * Get price for a new sell offer for the specified item and quantity
     */
    fun getNewSellOfferPrice(product: String, quantity: Int): Double? {
        val data = get(product) ?: return null
        // Undercuts the best sell order by 0.1, e.g. top 20.0 and quantity 3 gives 19.9 × 3 =
        // 59.7.
        return data.sellOrders.firstOrNull()?.pricePerUnit?.minus(0.1)?.times(quantity)
    }

    /**
     * Calculate the total cost of the specified quantity at given Bazaar orders
     */
    private fun sumQuantities(orders: List<BazaarOrder>, quantity: Int): Double? {
        // An empty book gives no price, as getNewBuyOrderPrice does.
        if(orders.isEmpty()) return null

        // Copies the list so that consuming orders leaves the cached snapshot untouched.
        val remainingOrders = orders.toMutableList()

        // Long matches the type of BazaarOrder.amount for coerceAtMost; a zero or negative
        // quantity skips the loop and returns 0.0.
        var remaining: Long = quantity.toLong()
        var sum = 0.0
        // Example with orders (3 at 10.0, 5 at 12.0) and quantity 10: 30 + 60, then 2 remain with
        // the book exhausted and are priced at the last order, 12.0 × 2 = 24, for a total of
        // 114.0.
        while(remaining > 0) {
            val nextOrder = remainingOrders.removeFirstOrNull()
            if(nextOrder == null) {
                sum += orders.last().pricePerUnit * remaining
                break
            }
            // buy as many items out of the current order as possible
            val toBuy = nextOrder.amount.coerceAtMost(remaining)
            remaining -= toBuy
            sum += nextOrder.pricePerUnit * toBuy
        }
        return sum
    }

    /**
     * Simple loop that fetches Bazaar data from Hypixel API once every minute
     */
    private suspend fun updateBazaarLoop() {
        while(true) {
            updateBazaarData()
            // The wait starts after each fetch, so cycles run one minute plus request time apart,
            // and the config flag is rechecked each cycle.
            delay(1.minutes)
        }
    }

    private suspend fun updateBazaarData() {
        if(!NobaConfig.internal.enableBazaarApi) {
            data = null
            return
        }

        try {
            val request = HttpRequest.newBuilder()
                .GET()
                .uri(URI.create(BAZAAR_API_ENDPOINT))
                .build()

            // await suspends the coroutine instead of blocking an IO thread while the request is
            // in flight.
            val response = HTTPUtils.client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()

            // The thrown exception is caught below, so a bad status is logged and the old snapshot
            // is kept.
            if(response.statusCode() !in 200..299) {
                throw IllegalStateException("Invalid response code ${response.statusCode()}")
            }

            val bazaarResponse = Noba.JSON.decodeFromString<BazaarApiResponse>(response.body())
            // An error payload keeps the previous data rather than clearing it.
            if(!bazaarResponse.success) {
                Noba.LOGGER.warn("Bazaar API returned an error: {}", bazaarResponse.cause)
                return
            }

            data = bazaarResponse
        } catch(e: Throwable) {
            Noba.LOGGER.warn("Failed to update Bazaar price data", e)
        }
    }

    /**
     * Defaults let an error response with no products or timestamp still decode, so success and
     * cause can be read.
     */
    @Serializable
    private data class BazaarApiResponse(
        val success: Boolean,
        val cause: String? = null,
        val lastUpdated: Long = -1,
        val products: Map<String, BazaarProduct> = emptyMap(),
    )

    @Serializable
    data class BazaarProduct(
        @SerialName("product_id") val id: String,
        @SerialName("sell_summary") val buyOrders: List<BazaarOrder>,
        @SerialName("buy_summary") val sellOrders: List<BazaarOrder>,
        @SerialName("quick_status") val quickStatus: BazaarQuickStatus,
    )

    @Serializable
    data class BazaarOrder(
        val amount: Long,
        val pricePerUnit: Double,
        val orders: Long,
    )

    @Serializable
    data class BazaarQuickStatus(
        val productId: String,
        @SerialName("sellPrice") val instantSellPrice: Double,
        val sellVolume: Long,
        val sellMovingWeek: Long,
        val sellOrders: Long,
        @SerialName("buyPrice") val instantBuyPrice: Double,
        val buyVolume: Long,
        val buyMovingWeek: Long,
        val buyOrders: Long,
    )
}
