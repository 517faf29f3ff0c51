/*
 * Zero-argument function object that returns whatever the ActivityHost provides, possibly null.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

internal class SessionOwnerProvider(private val owner: ActivityHost) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = owner.provide()
}
