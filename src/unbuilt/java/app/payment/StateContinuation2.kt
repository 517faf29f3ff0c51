/*
 * Suspends on exchanger.exchangeToken with three null arguments and returns its result.
 */
package app.payment

class StateContinuation2(private val exchanger: TokenExchanger) {
    suspend operator fun invoke(): Any? {
        return exchanger.exchangeToken(null, null, null)
    }
}
