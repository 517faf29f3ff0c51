package org.koin.generated.DefaultKy

import j5.u2_2

/**
 * Accepts a value and ignores it, for places that require a callback.
 */
object NoOpLambda4 : Function1<u2_2, Unit> {
    override fun invoke(value: u2_2) {}
}
