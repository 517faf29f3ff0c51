/*
 * Function object that forwards each invocation to the view model's stored callback.
 */
package app.payment

class InvokeCallbackLambda(private val thisRef: ScreenViewModel) : () -> Unit {
    override fun invoke() {
        thisRef.callback.invoke()
    }
}
