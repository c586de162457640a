// Stand-in for Mixin's unique-member annotation (compiles only; not applied).
package org.spongepowered.asm.mixin

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class Unique(val silent: Boolean = false)
