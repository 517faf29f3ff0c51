/*
 * Function object that forwards each call to the fragment's onBack.
 */
package dalrodex.today.meltatec.presentation.preview

internal class BackReference(private val receiver: MeltaTecFragment) : () -> Unit {
    override fun invoke() {
        receiver.onBack()
    }
}
