// Stand-in for Mixin's callback handle passed to injectors (compiles only; not applied).
package org.spongepowered.asm.mixin.injection.callback

open class CallbackInfo {
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }
}
