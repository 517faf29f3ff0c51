/*
 * When invoked, runs with the given f_2 as its receiver and passes the stored painter and the
 * result of state.a() to d.
 */
package app.ui.textfield

import h4.d
import h4.l2_2
import h4.t1
import j4.f_2

internal class DrawPainterLambda(private val painter: l2_2, private val state: t1) : Function1<f_2, Unit> {
    public override fun invoke(receiver: f_2) {
        with(receiver) {
            // Remaining drawing parameters use their defaults.
            d(painter, state.a())
        }
    }
}
