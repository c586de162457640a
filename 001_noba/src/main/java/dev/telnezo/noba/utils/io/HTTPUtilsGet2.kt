package dev.telnezo.noba.utils.io

import java.net.http.HttpRequest

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultGetBuilder: HttpRequest.Builder.() -> Unit = {}
