/*
 * Throwable callback that ignores its argument and returns Unit.
 */
package org.koin.generated.DefaultKy

object NoOpLambda2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
