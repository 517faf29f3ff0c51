/*
 * Singleton no-op function object with zero arguments; invoking it only returns Unit.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object UnitSupplier2 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Unit
}
