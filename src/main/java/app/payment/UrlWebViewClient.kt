package app.payment

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import spay.ui.PhoneAuthWebViewFragment

/**
 * The phone sign-in page's web client (WebViewUrlHandler installs it before the first load), which no
 * file holds: it compares each page that starts with the screen's home address and shows the back
 * button away from it, as the screen's back button hides it again on the home page.
 */
internal class UrlWebViewClient(
    private val binding: FragmentPhoneAuthWebViewBinding,
    private val fragment: PhoneAuthWebViewFragment,
    @Suppress("UNUSED_PARAMETER") context: Context,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        binding.backButton.isVisible = !(url ?: "").equals(fragment.homeUrl ?: "", true)
    }
}
