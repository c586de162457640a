// Stand-in for commander's annotations: commands (functions), groups (objects), a group's own command, and
// the condition a group or command needs to be usable.
package dev.norlano.commander.annotations

import java.util.function.Predicate
import kotlin.reflect.KClass

/** A function run as a command named after it (and after each alias). */
@Target(AnnotationTarget.FUNCTION)
annotation class Command(val aliases: Array<String> = [])

/** An object whose commands (and whose public properties holding groups) sit under [name]. */
@Target(AnnotationTarget.CLASS)
annotation class Group(val name: String)

/** A function run by the group's own name. */
@Target(AnnotationTarget.FUNCTION)
annotation class RootCommand

/** The command or group is usable only while the predicate (an object, or a class with a no-argument constructor) holds for the source. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class EnabledIf(val value: KClass<out Predicate<*>>)
