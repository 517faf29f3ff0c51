package org.koin.generated.DefaultKy

import j5.u2_2

/**
 * Callback that ignores its argument and does nothing.
 */
object DiscardResultLambda : Function1<u2_2, Unit> {
    override fun invoke(it: u2_2) {
        /* No-op */
    }
}
