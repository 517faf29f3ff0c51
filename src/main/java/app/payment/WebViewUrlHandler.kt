/*
 * Handles the URI given to PhoneAuthWebViewFragment: a non-null one becomes homeUrl and loads in
 * the web view with the progress bar hidden; null hides the web view, shows progress and sends a
 * DelayedEventSender event in lifecycleScope. Both paths throw if binding is null.
 */
package app.payment

import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import spay.ui.BindingErrors
import spay.ui.PhoneAuthWebViewFragment

private class WebViewUrlHandler(
    private val fragment: PhoneAuthWebViewFragment
) : (Uri?) -> Unit {

    override fun invoke(it: Uri?) {
        if (it != null) {
            val urlVar = it.toString()
            fragment.homeUrl = urlVar

            val binding = fragment.binding ?: throw BindingErrors.notInitialized
            binding.progressBar.isVisible = false
            binding.webView.isVisible = true

            // The client is set before loadUrl so it already sees the first navigation.
            binding.webView.webViewClient = UrlWebViewClient(
                binding,
                fragment,
                fragment.requireContext()
            )
            binding.webView.loadUrl(urlVar)
        } else {
            val binding = fragment.binding ?: throw BindingErrors.notInitialized
            binding.webView.isVisible = false
            binding.progressBar.isVisible = true
            fragment.lifecycleScope.launch {
                DelayedEventSender(fragment).send()
            }
        }
    }
}
