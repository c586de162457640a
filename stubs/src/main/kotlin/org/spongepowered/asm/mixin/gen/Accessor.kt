// Stand-in for Mixin's accessor annotation (compiles only; not applied).
package org.spongepowered.asm.mixin.gen

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class Accessor(val value: String = "", val remap: Boolean = true)
