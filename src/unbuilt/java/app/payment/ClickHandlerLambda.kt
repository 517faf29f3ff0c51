/*
 * Click callback that sends EmptyLoadingSection to the fragment's view model, which must be a
 * CardSelectionState.
 */
package app.payment

import android.view.View
import spay.ui.OrderFragment

internal class ClickHandlerLambda(private val fragment: OrderFragment) : (View) -> Unit {
    override fun invoke(view: View) { ((fragment.viewModel() as CardSelectionState).onEvent(EmptyLoadingSection)) }
}
