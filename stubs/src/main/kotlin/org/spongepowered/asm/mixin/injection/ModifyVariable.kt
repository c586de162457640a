// Stand-in for Mixin's local-variable modifier annotation (compiles only; not applied).
package org.spongepowered.asm.mixin.injection

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ModifyVariable(val method: Array<String> = [], val at: At, val argsOnly: Boolean = false)
