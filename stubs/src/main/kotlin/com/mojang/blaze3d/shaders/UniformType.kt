// Stand-in for the kinds of uniform a pipeline declares.
package com.mojang.blaze3d.shaders

enum class UniformType { UNIFORM_BUFFER, TEXEL_BUFFER }
