// Stand-in for a render pipeline: a name only.
package com.mojang.blaze3d.pipeline

class RenderPipeline(val location: String)
