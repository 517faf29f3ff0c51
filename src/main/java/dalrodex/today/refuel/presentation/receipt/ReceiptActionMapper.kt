/*
 * Turns server response objects into the error screen's UI models: a filtered list of link
 * actions, and an optional button with colours picked from the response. Neither method keeps
 * state. The button's click handler hands the response's action string back to the caller's
 * callback.
 */
package dalrodex.today.refuel.presentation.receipt

import app.designsystem.ColorRes
import app.designsystem.ControlsColor
import app.designsystem.TextColor
import app.error.ui.ErrorAction
import app.error.ui.ErrorButton
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.ErrorButtonResponse

class ReceiptActionMapper {
    /**
     * A null input list gives an empty list. Entries with null or blank text or link are dropped,
     * so [("Help","h"), ("","x")] yields one action.
     */
    fun mapActions(receiptActions: List<ActionResponse>?): List<ErrorAction> {
        return receiptActions
            ?.filter {
                !it.text.isNullOrBlank() && !it.link.isNullOrBlank()
            }?.map {
                ErrorAction(
                    it.text.orEmpty(),
                    it.link.orEmpty(),
                )
            } ?: emptyList()
    }

    fun toErrorButton(
        buttonResponse: ErrorButtonResponse?,
        onClick: (String) -> Unit,
    ): ErrorButton? {
        return buttonResponse?.let {
            ErrorButton(
                it.label.orEmpty(),
                if (TextColor.PRIMARY_OPPOSITE.typeOfColor.equals(it.link, true)) {
                    ColorRes.textPrimaryOpposite
                } else {
                    ColorRes.textDefault
                },
                if (ControlsColor.PRIMARY.typeOfColor.equals(it.background, true)) {
                    ColorRes.controlsPrimary
                } else {
                    ColorRes.controlsDefault
                },
                {
                    // The action is read when the button is clicked. A null action is passed to
                    // the callback as an empty string.
                    onClick(buttonResponse.action.orEmpty())
                },
            )
        }
    }
}
