// Stand-in for Mixin's invoker annotation (compiles only; not applied).
package org.spongepowered.asm.mixin.gen

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Invoker(val value: String = "", val remap: Boolean = true)
