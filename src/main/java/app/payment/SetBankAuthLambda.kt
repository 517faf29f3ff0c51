/*
 * Function object that sets the view model's auth step text to "Bank auth".
 */
package app.payment

class SetBankAuthLambda(private val thisRef: RedirectViewModel) : () -> Unit {
    override fun invoke() {
        thisRef.authStep.value = "Bank auth"
    }
}
