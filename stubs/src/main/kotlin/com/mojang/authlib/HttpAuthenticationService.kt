// Stand-in for authlib's HttpAuthenticationService: the URL query builder.
package com.mojang.authlib

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

abstract class HttpAuthenticationService {
    companion object {
        /** `key=value` pairs joined by `&`, each part URL-encoded (UTF-8); a null value gives the key alone. */
        @JvmStatic
        fun buildQuery(query: Map<String, Any?>?): String = query.orEmpty().entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, StandardCharsets.UTF_8) + (value?.let { "=" + URLEncoder.encode(it.toString(), StandardCharsets.UTF_8) } ?: "")
        }
    }
}
