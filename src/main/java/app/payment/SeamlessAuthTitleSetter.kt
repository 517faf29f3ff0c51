/*
 * Callback that sets resultReceiver.titleState's value to a fixed title string whenever invoked.
 */
package app.payment

private class SeamlessAuthTitleSetter(
    private val resultReceiver: ResultReceiver
) : () -> Unit {
    override fun invoke() {
        resultReceiver.titleState.value = "Seamless auth"
    }
}
