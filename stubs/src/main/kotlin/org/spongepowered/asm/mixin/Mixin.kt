// Stand-in for Mixin's class annotation; no mixin engine runs here, so mixins compile but are not applied.
package org.spongepowered.asm.mixin

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Mixin(vararg val value: KClass<*> = [], val targets: Array<String> = [], val priority: Int = 1000, val remap: Boolean = true)
