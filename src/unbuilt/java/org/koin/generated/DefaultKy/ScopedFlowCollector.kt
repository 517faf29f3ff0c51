/*
 * On each call, builds a TransformGestureLambda from the scope, two Boolean holders, two Float
 * states and the handler, and passes it with the received j0_2 and false to e2_2.h.
 */
package org.koin.generated.DefaultKy

import e2.e2_2
import eo.o0_2
import k2.u0_2
import m3.c2_2
import m3.i5_2
import t4.j0_2

class ScopedFlowCollector(
    private val coroutineScope: o0_2,
    private val firstState: c2_2<Boolean>,
    private val secondState: c2_2<Boolean>,
    private val firstValue: i5_2<Float>,
    private val secondValue: i5_2<Float>,
    private val handler: u0_2
) : suspend (j0_2) -> Unit {
    override suspend fun invoke(asFlow: j0_2) {
        val action = TransformGestureLambda(coroutineScope, firstState, secondState, firstValue, secondValue, handler)
        e2_2.h(asFlow, false, action)
    }
}
