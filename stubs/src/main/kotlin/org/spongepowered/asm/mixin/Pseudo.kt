// Stand-in for Mixin's annotation of a mixin whose target may be absent (compiles only; not applied).
package org.spongepowered.asm.mixin

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Pseudo
