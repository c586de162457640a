// Stand-in for mixinconstraints' annotation applying a mixin only when a mod is loaded (compiles only; not applied).
package com.moulberry.mixinconstraints.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
annotation class IfModLoaded(val value: String)
