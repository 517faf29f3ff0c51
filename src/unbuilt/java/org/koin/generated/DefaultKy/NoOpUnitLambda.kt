package org.koin.generated.DefaultKy

import j5.u2_2
import kotlin.jvm.functions.Function1

/**
 * Callback that ignores its argument, for callers that need a handler but take no action.
 */
internal object NoOpUnitLambda : Function1<u2_2, Unit> {
    override fun invoke(p1: u2_2) {
    }
}
