package app.payment

import pa.i_2

/**
 * Placeholder callback: every i_2.a_2 state passed in is ignored and nothing is recorded.
 */
internal object NoOpEventLambda : (i_2.a_2) -> Unit {
    override fun invoke(state: i_2.a_2) {
    }
}
