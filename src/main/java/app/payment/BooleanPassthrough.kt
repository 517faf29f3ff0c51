/*
 * Suspending function object that returns its Boolean argument unchanged.
 */
package app.payment

class BooleanPassthrough {

    suspend operator fun invoke(value: Boolean): Boolean = value
}
