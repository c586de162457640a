// Stand-in for commander: builds Brigadier nodes from annotated Kotlin functions and @Group objects through
// kotlin-reflect, reads each parameter through the handler for its type, and calls the function.
package dev.norlano.commander

import com.mojang.brigadier.Command as BrigadierCommand
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.arguments.BoolArgumentType
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.EnabledIf
import dev.norlano.commander.annotations.Group
import dev.norlano.commander.annotations.RootCommand
import dev.norlano.commander.types.brigadier.EnumArgumentTypeImpl
import java.lang.reflect.InvocationTargetException
import java.util.function.Predicate
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.callSuspendBy
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.hasAnnotation
import kotlin.reflect.full.memberFunctions
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.starProjectedType
import kotlinx.coroutines.runBlocking

/** Turns a parameter into a Brigadier argument, and reads its value back from the parsed command. */
interface ArgumentHandler<T, S> {
    fun argument(parameter: KParameter): ArgumentType<T>
    fun parse(ctx: CommandContext<S>, name: String): T

    companion object {
        inline fun <reified T, S> of(type: ArgumentType<T>): ArgumentHandler<T, S> = object : ArgumentHandler<T, S> {
            override fun argument(parameter: KParameter) = type
            override fun parse(ctx: CommandContext<S>, name: String): T = ctx.getArgument(name, T::class.java)
        }
    }
}

/** Something that adds root literals to a dispatcher. */
interface ICommand<S> {
    fun create(commander: Commander<S>): List<LiteralArgumentBuilder<S>>
}

class Commander<S> {
    /** Handlers by the parameter's star-projected type; enums without one get [EnumArgumentTypeImpl]. */
    val types: MutableMap<KType, ArgumentHandler<*, S>> = hashMapOf(
        String::class.starProjectedType to ArgumentHandler.of<String, S>(StringArgumentType.string()),
        Int::class.starProjectedType to ArgumentHandler.of<Int, S>(IntegerArgumentType.integer()),
        Boolean::class.starProjectedType to ArgumentHandler.of<Boolean, S>(BoolArgumentType.bool()),
    )

    fun register(command: ICommand<S>, dispatcher: CommandDispatcher<S>) {
        command.create(this).forEach(dispatcher::register)
    }

    fun handler(parameter: KParameter): ArgumentHandler<*, S> {
        val type = parameter.type.classifier as KClass<*>
        types[type.starProjectedType]?.let { return it }
        @Suppress("UNCHECKED_CAST")
        if(type.java.isEnum) return enumHandler(type.java as Class<Enum<*>>)
        throw IllegalArgumentException("No argument handler for ${parameter.type} (parameter ${parameter.name})")
    }

    private fun <E : Enum<E>> enumHandler(type: Class<*>): ArgumentHandler<E, S> = object : ArgumentHandler<E, S> {
        @Suppress("UNCHECKED_CAST")
        override fun argument(parameter: KParameter) = EnumArgumentTypeImpl(type as Class<E>)
        @Suppress("UNCHECKED_CAST")
        override fun parse(ctx: CommandContext<S>, name: String) = ctx.getArgument(name, type) as E
    }
}

@Suppress("UNCHECKED_CAST")
private fun <S> condition(element: EnabledIf?): Predicate<S>? =
    element?.value?.let { (it.objectInstance ?: it.createInstance()) as Predicate<S> }

/**
 * A function as a command: `name <arg>...`, one argument node per parameter; trailing optional or nullable
 * parameters may be left out. A [CommandContext] parameter gets the context, and a `suspend` function is run
 * through [execute]. A String as the last parameter takes the rest of the input.
 */
open class FunctionCommand<S>(val function: KFunction<*>, val instance: Any?) : ICommand<S> {
    private val arguments = function.parameters.filter { it.kind == KParameter.Kind.VALUE && !it.isContext }
    private val KParameter.isContext get() = type.classifier == CommandContext::class

    override fun create(commander: Commander<S>): List<LiteralArgumentBuilder<S>> {
        val names = listOf(function.name) + function.findAnnotation<Command>()?.aliases.orEmpty()
        return names.map { build(commander, LiteralArgumentBuilder.literal(it)) }
    }

    /** Adds this function's arguments and execution to [node]. */
    fun <B : ArgumentBuilder<S, B>> build(commander: Commander<S>, node: B): B {
        condition<S>(function.findAnnotation())?.let(node::requires)
        val chain: List<ArgumentBuilder<S, *>> = listOf(node) + arguments.map { argument(commander, it) }
        chain.forEachIndexed { i, builder ->
            if(arguments.drop(i).all { it.isOptional || it.type.isMarkedNullable }) builder.executes { run(commander, it) }
        }
        for(i in arguments.indices.reversed()) chain[i].then(chain[i + 1])
        return node
    }

    private fun argument(commander: Commander<S>, parameter: KParameter): RequiredArgumentBuilder<S, *> {
        val type = if(parameter.type.classifier == String::class && parameter == arguments.last()) StringArgumentType.greedyString()
            else commander.handler(parameter).argument(parameter)
        return RequiredArgumentBuilder.argument(parameter.name!!, type)
    }

    private fun run(commander: Commander<S>, ctx: CommandContext<S>): Int {
        val values = HashMap<KParameter, Any?>()
        for(parameter in function.parameters) when {
            parameter.kind != KParameter.Kind.VALUE -> values[parameter] = instance
            parameter.isContext -> values[parameter] = ctx
            ctx.hasArgument(parameter.name!!) -> values[parameter] = commander.handler(parameter).parse(ctx, parameter.name!!)
            !parameter.isOptional -> values[parameter] = null
        }
        execute(ctx, values)
        return BrigadierCommand.SINGLE_SUCCESS
    }

    /** Calls the function; a suspend function is run to its end here. */
    open fun execute(ctx: CommandContext<S>, arguments: Map<KParameter, Any?>) {
        try {
            if(function.isSuspend) runBlocking { function.callSuspendBy(arguments) } else function.callBy(arguments)
        } catch(ex: InvocationTargetException) {
            throw ex.targetException
        }
    }

    override fun toString() = "${function.name} (${instance?.let { it::class.simpleName }})"
}

/**
 * A [Group] object as a command: its [Command] functions as subcommands, its [RootCommand] function run by the
 * group's own name, and the groups its public properties hold as subgroups.
 */
open class GroupCommand<S>(val instance: Any) : ICommand<S> {
    private val type = instance::class
    val name = requireNotNull(type.findAnnotation<Group>()) { "$type is not annotated with @Group" }.name

    override fun create(commander: Commander<S>): List<LiteralArgumentBuilder<S>> {
        val node = LiteralArgumentBuilder.literal<S>(name)
        condition<S>(type.findAnnotation())?.let(node::requires)
        for(function in type.memberFunctions) {
            if(function.hasAnnotation<RootCommand>()) createCommand(function).build(commander, node)
            if(function.hasAnnotation<Command>()) createCommand(function).create(commander).forEach(node::then)
        }
        for(property in type.memberProperties) {
            if(property.visibility != KVisibility.PUBLIC) continue
            val value = property.getter.call(instance) ?: continue
            if(value::class.hasAnnotation<Group>()) createGroup(value).create(commander).forEach(node::then)
        }
        return listOf(node)
    }

    open fun createCommand(function: KFunction<*>): FunctionCommand<S> = FunctionCommand(function, instance)
    open fun createGroup(instance: Any): GroupCommand<S> = GroupCommand(instance)

    override fun toString() = "group $name (${type.simpleName})"
}
