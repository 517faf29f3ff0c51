/*
 * On any view click, sends CardsPromoClickEvent to the fragment's view model, cast to
 * CardsPromoViewModel.
 */
package app.payment

import android.view.View
import spay.ui.HelpersFragment

class ShowViewClickHandler(val component: HelpersFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (component.viewModel as CardsPromoViewModel).onAction(CardsPromoClickEvent)
    }
}
