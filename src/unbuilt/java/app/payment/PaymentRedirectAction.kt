package app.payment

import android.net.Uri
import spay.sdk.RedirectActivity

class PaymentRedirectAction(
      private val uri: Uri,
      private val feature: BaseFeature,
      private val activity: RedirectActivity
) : () -> Unit {
    override fun invoke() {
        val link = uri.toString()
        // Only a redirect feature is expected here
        feature as RedirectFeature
        // The prefix match ignores case; other links are ignored.
        if (link.startsWith("spaysdk://payment", true)) activity.redirectHandler.handleRedirect(uri)
    }
}
