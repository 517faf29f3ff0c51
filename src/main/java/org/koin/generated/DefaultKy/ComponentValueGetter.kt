/*
 * Exposes a no-argument Lambda that returns ActivityHost.readValue for the held owner each time it
 * is invoked.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ComponentValueGetter(
    @JvmField val owner: ActivityHost
) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = ActivityHost.readValue(owner)
}
