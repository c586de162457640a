// Stand-ins for Mixin's injector annotations and injection points (compile only; not applied).
package org.spongepowered.asm.mixin.injection

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Inject(val method: Array<String> = [], val at: Array<At> = [], val cancellable: Boolean = false)

@Retention(AnnotationRetention.BINARY)
annotation class At(val value: String, val target: String = "", val ordinal: Int = -1, val opcode: Int = -1, val remap: Boolean = true, val shift: Shift = Shift.NONE) {
    enum class Shift { NONE, BEFORE, AFTER, BY }
}

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ModifyArg(val method: Array<String> = [], val at: At, val index: Int = -1)

/** Named by injector annotations (MixinExtras' among them); no mixin here uses it. */
@Retention(AnnotationRetention.BINARY)
annotation class Slice

/** Named by injector annotations (MixinExtras' among them); no mixin here uses it. */
@Retention(AnnotationRetention.BINARY)
annotation class Constant
