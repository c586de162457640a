package dev.telnezo.noba.utils.io

import java.net.http.HttpRequest

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultFetchJsonBuilder: HttpRequest.Builder.() -> Unit = {}

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultFetchJsonBuilderOverload: HttpRequest.Builder.() -> Unit = {}

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultGetBuilder: HttpRequest.Builder.() -> Unit = {}

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultGetBuilderOverload: HttpRequest.Builder.() -> Unit = {}

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultGetBuilderThirdOverload: HttpRequest.Builder.() -> Unit = {}

// Request customization used when none is supplied; leaves the request unchanged
internal val defaultGetBuilderFourthOverload: HttpRequest.Builder.() -> Unit = {}
