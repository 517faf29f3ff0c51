package app.payment

import spay.sdk.R

/**
 * True only for exactly five characters and no error text, or only the empty-string text.
 */
internal fun isValidOtpInput(code: String?, state: UiText?): Boolean =
    code?.length == 5 && (state == null || state == uiText(R.string.spay_empty_string))
