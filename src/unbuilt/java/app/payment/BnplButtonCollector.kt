/*
 * Draws each BNPL button state on the sheet. A present button is refreshed first; then isChecked
 * picks the checked look (with the label, or empty text), the unchecked look, or, when it is null
 * and nothing is loading, a reset that hides the BNPL layout.
 */
package app.payment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.bnpl.ButtonBnpl

class BnplButtonCollector(private val view: PaymentSheetView) : FlowCollector<BnplButtonState> {
    override suspend fun emit(uiState: BnplButtonState) {
        uiState.button?.let { buttonText: ButtonBnpl ->
            view.bnplButtonView.updateButton(buttonText)
        }
        // Without a button the checked and unchecked branches draw nothing, and a null isChecked
        // while loading leaves the view as it is.
        if (uiState.isChecked == true) {
            uiState.button?.let { buttonText: ButtonBnpl ->
                view.bnplButtonView.showChecked(uiState.label ?: "", buttonText)
            }
        } else if (uiState.isChecked == false) {
            uiState.button?.let { buttonText: ButtonBnpl ->
                view.bnplButtonView.showUnchecked(buttonText)
            }
        } else if (!uiState.isLoading) {
            view.bnplButtonView.reset()
            view.bnplLayout.setVisibility(View.GONE)
        }
    }
}
