// Stand-in for the depth test functions (names only).
package com.mojang.blaze3d.platform

enum class DepthTestFunction { NO_DEPTH_TEST, LEQUAL_DEPTH_TEST }
