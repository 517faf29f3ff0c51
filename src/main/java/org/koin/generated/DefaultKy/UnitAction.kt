/*
 * Shared no-argument function object that does nothing and returns Unit.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object UnitAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Unit
}
