// Stand-in for Mixin's callback handle passed to injectors (compiles only; not applied).
package org.spongepowered.asm.mixin.injection.callback

open class CallbackInfo {
    var isCancelled = false
        private set

    /**
     * Never throws here, unlike Mixin's cancel on a non-cancellable injector.
     */
    fun cancel() {
        isCancelled = true
    }
}

/** The callback handle of a method with a return value. */
class CallbackInfoReturnable<R>(private var returnValue: R? = null) : CallbackInfo() {
    fun getReturnValue(): R? = returnValue

    fun setReturnValue(value: R) {
        returnValue = value
        cancel()
    }
}
