/*
 * Suspends on redirectViewModel.handleSession with null and returns its result unchanged.
 */
package app.payment

class SessionContinuation(private val redirectViewModel: RedirectViewModel) {
    suspend operator fun invoke(): Any? {
        return redirectViewModel.handleSession(null)
    }
}
