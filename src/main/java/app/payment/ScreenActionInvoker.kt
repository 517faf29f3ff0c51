/*
 * Zero-argument callback that fetches the action from resources and runs it.
 */
package app.payment

class ScreenActionInvoker(
    private val resources: ResStrings
) : Function0<Unit> {

    override fun invoke() {
        resources.onAction().invoke()
    }
}
