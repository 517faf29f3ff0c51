/*
 * Pin listener for the eKYC screen that accepts every completed entry without checking it.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.core.widget.pincode.CBRPinView

/** Accepts any entered pin code. */
class AlwaysAcceptPinListener internal constructor() : CBRPinView.OnTextCompleteListener {
    /**
     * Always returns true, whatever text was entered.
     */
    override fun onTextComplete(enteredText: String): Boolean {
        return true
    }
}
