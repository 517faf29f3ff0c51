/*
 * Puts a non-null OTP string into the fragment's OTP view and ignores null. A missing view binding
 * throws BindingErrors.missingBinding.
 */
package app.payment

import spay.ui.BindingErrors
import spay.ui.OtpFragment

internal class OtpSetterLambda(
    private val fragment: OtpFragment
) : (String?) -> Unit {
    override operator fun invoke(result: String?) {
        if (result == null) { return }
        val binding = fragment.viewBinding ?: throw BindingErrors.missingBinding
        (binding as Binding).otpView.setOTP(result)
    }

}
