/*
 * A local HTTP server for tests. serve registers a status and body for a path and points
 * HTTPUtils.HOST_PROPERTY at this server, so the mod's requests arrive here. Every request path is
 * recorded in requests.
 */
package dev.telnezo.noba

import com.sun.net.httpserver.HttpServer
import dev.telnezo.noba.utils.io.HTTPUtils
import java.net.InetSocketAddress

/** A local HTTP server on 127.0.0.1 answering each path with a status and body; the mod's requests go to it. */
object LocalHttp {
    /**
     * Keyed by path alone, so one reply serves every query on that path.
     */
    val replies = mutableMapOf<String, Pair<Int, ByteArray>>()
    /**
     * Holds the full request URI, including its query, in arrival order.
     */
    val requests = mutableListOf<String>()

    /**
     * Port 0 lets the system pick a free port, which serve reads back into the host property.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            requests += path
            // A path with no reply gets 404 and an empty body.
            val (status, bytes) = replies[exchange.requestURI.path] ?: (404 to ByteArray(0))
            // -1 tells HttpServer there is no body, and a positive size sets the content length.
            exchange.sendResponseHeaders(status, if(bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    fun serve(path: String, status: Int, body: String) = serve(path, status, body.toByteArray())

    fun serve(path: String, status: Int, body: ByteArray) {
        // Setting the property here means no request can go to the real host once any path is
        // served.
        System.setProperty(HTTPUtils.HOST_PROPERTY, "http://127.0.0.1:${server.address.port}")
        replies[path] = status to body
    }
}
