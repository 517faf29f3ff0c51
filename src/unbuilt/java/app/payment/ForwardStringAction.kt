/*
 * Casts the value to String and forwards it. A null or non-String value makes the cast throw.
 */
package app.payment

internal class ForwardStringAction(private val callback: OpenPaymentRedirectLambda) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val s = value as String
        callback.invoke(s)
    }
}
