/*
 * Wraps MapFragment.onUiButtonTap as a () -> Unit; a receiver that is not a MapFragment makes the
 * cast throw.
 */
package dalrodex.today.activities.map

internal class UiButtonTapHandler(private val receiver: Any?) : () -> Unit {

    fun tapUiButton() {
        (receiver as MapFragment).onUiButtonTap()
    }

    override fun invoke() {
        return this.tapUiButton()
    }
}
