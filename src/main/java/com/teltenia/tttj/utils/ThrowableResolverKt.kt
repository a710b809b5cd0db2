/*
 * Re-wraps a Retrofit service so that calls go through a ThrowableResolverProxy, built around the
 * service's own invocation handler with a fixed toast flag. Reflection helpers detect suspend
 * methods, read their result type and reduce any Type to a class.
 */
@file:JvmName("ThrowableResolverKt")

package com.teltenia.tttj.utils

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Objects
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
inline fun <reified T> T.proxyRetrofit(showToastOnError: Boolean): T {
    // Throws IllegalArgumentException unless the receiver is itself a dynamic proxy, as
    // Retrofit.create returns; the new proxy implements only T.
    val handler = Proxy.getInvocationHandler(this)
    return Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java), ThrowableResolverProxy(handler, showToastOnError)
    ) as T
}

/**
 * JvmName stops this from sharing a JVM signature with the extension above, whose parameters are
 * the same.
 */
@JvmName("proxyRetrofitOf")
inline fun <reified T> proxyRetrofit(api: T, showToastOnError: Boolean): T = api.proxyRetrofit(showToastOnError)

/**
 * Under Java reflection a suspend function ends with a Continuation parameter, which is what this
 * checks.
 */
val Method.isSuspendMethod: Boolean
    get() = (genericParameterTypes.lastOrNull() as? ParameterizedType)?.rawType == Continuation::class.java

/**
 * That parameter is Continuation<? super R>, so for suspend fun load(): User this yields User; any
 * other shape gives null.
 */
val Method.suspendReturnType: Type?
    get() = ((genericParameterTypes.lastOrNull() as? ParameterizedType)
        ?.actualTypeArguments?.firstOrNull() as? WildcardType)?.lowerBounds?.firstOrNull()

fun Array<Any?>.updateAt(index: Int, updated: Any?) {
    this[index] = updated
}

/**
 * List<String> gives List, a generic array T[] gives Object[], and a type variable gives Object. A
 * wildcard resolves through its first upper bound, so ? super X resolves to Object.
 */
fun getRawType(type: Type): Class<*>? {
    Objects.requireNonNull(type, "type == null")
    if (type is Class<*>) {
        return type
    }
    if (type is ParameterizedType) {
        val rawType = type.rawType
        if (rawType !is Class<*>) throw IllegalArgumentException()
        return rawType
    }
    if (type is GenericArrayType) {
        val componentType = type.genericComponentType
        return getRawType(componentType)?.let { componentClass ->
            java.lang.reflect.Array.newInstance(componentClass, 0)::class.java
        }
    }
    if (type is TypeVariable<*>) {
        return Any::class.java
    }
    if (type !is WildcardType) {
        throw IllegalArgumentException(
            "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type.javaClass.name}"
        )
    }
    val wildcardType = type
    val upperBounds = wildcardType.upperBounds
    return getRawType(upperBounds[0])
}
