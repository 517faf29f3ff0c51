package org.koin.generated.DefaultKy

import j5.u2_2

/**
 * Accepts a u2_2 and does nothing, discarding the value.
 */
object IgnoreResultLambda : Function1<u2_2, Unit> {
    public override fun invoke(p1: u2_2) {
    }
}
