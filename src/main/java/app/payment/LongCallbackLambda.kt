/*
 * Forwards each Long it receives to the TimeFormatter's tickHandler callback.
 */
package app.payment

class LongCallbackLambda(val longCallback: TimeFormatter): (Long) -> Unit {
    override fun invoke(p1: Long) {
        longCallback.tickHandler().invoke(p1)
    }
}
