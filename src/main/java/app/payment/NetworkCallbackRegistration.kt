/*
 * Suspending call that has the given fragment register its network callback.
 */
package app.payment

import spay.ui.PhoneAuthWebViewFragment

internal class NetworkCallbackRegistration(
    private val fragment: PhoneAuthWebViewFragment
) {

    suspend operator fun invoke() = fragment.registerNetworkCallback()
}
