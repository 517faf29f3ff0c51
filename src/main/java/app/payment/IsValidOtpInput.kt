/*
 * True only when code has exactly five characters and state is null or equals that resource
 * reference.
 */
package app.payment

import spay.sdk.R

internal fun isValidOtpInput(code: String?, state: TextSpec?): Boolean =
    code?.length == 5 && (state == null || state == TextResolver.resourceRef(R.string.spay_empty_string))
