// Stand-in for Mixin's shadow-member annotation (compiles only; not applied).
package org.spongepowered.asm.mixin

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class Shadow(val remap: Boolean = true)
