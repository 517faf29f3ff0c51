/*
 * Hosts a web page in a WebView for phone authentication, with a back button that walks the page
 * history and hides itself when returning to homeUrl. setupListeners configures the WebView and
 * the button, and bindState hides the progress bar once the view model emits DidStartWebView. A
 * network callback follows the lifecycle: onResume starts registration through
 * NetworkCallbackRegistration and onPause unregisters the stored callback, both launched in
 * lifecycleScope.
 */
package spay.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.payment.FragmentPhoneAuthWebViewBinding
import app.payment.DidStartWebView
import app.payment.NetworkCallbackRegistration
import app.payment.NetworkLostCallback
import app.payment.PhoneAuthWebViewModel

internal class PhoneAuthWebViewFragment :
    BaseFragment<PhoneAuthWebViewModel, FragmentPhoneAuthWebViewBinding>() {

    override fun getViewModelClass(): Class<PhoneAuthWebViewModel> = PhoneAuthWebViewModel::class.java

    override fun createBinding(): FragmentPhoneAuthWebViewBinding {
        return FragmentPhoneAuthWebViewBinding.inflate(layoutInflater)
    }

    /**
     * Address of the start page. The back button is hidden when the history entry it returns to
     * matches this address, ignoring case, and null is compared as an empty string.
     */
    internal var homeUrl: String? = null
    /**
     * Set by registerNetworkCallback and read by unregisterNetworkCallback; while it is still
     * null, unregistering is skipped.
     */
    private var networkCallback: NetworkLostCallback? = null

    override fun loadConfig() {}

    override fun bindState() {
        viewModel.viewEffects.collectWhenStarted(this) {
            when(it) {
                DidStartWebView -> {
                    (binding ?: throw BindingErrors.notInitialized).progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun setupListeners() {
        val binding = binding ?: throw BindingErrors.notInitialized
        val webView = binding.webView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        binding.backButton.setOnClickListener {
            if (binding.webView.canGoBack()) {
                // The back/forward copy shows which page goBack will land on before it happens, so
                // the button can be updated ahead of navigation. Example: history [homeUrl, page
                // A] at index 1 gives homeUrl as the previous entry, so the button is hidden and
                // goBack returns home.
                val webBackForwardList = binding.webView.copyBackForwardList()

                if (webBackForwardList.currentIndex > 0) {
                    val previousUrlEntry =
                        webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1)
                    val previousUrl = previousUrlEntry.url

                    // Hidden again once the user is back on the home page
                    binding.backButton.isVisible = !previousUrl.equals(homeUrl ?: "", true)
                } else {
                    binding.backButton.visibility = View.GONE
                }

                binding.webView.goBack()
            }
        }
    }

    internal fun registerNetworkCallback() {
        // Listener for network changes
        networkCallback = NetworkLostCallback(this)

        // Asks for any network with internet access carried over Wi-Fi, cellular or Bluetooth
        // transport.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            .build()

        // Register the network request to start listening
        val connectivityManager =
            ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)!!
        connectivityManager.requestNetwork(networkRequest, networkCallback!!)
    }

    private fun unregisterNetworkCallback() {
        // Unregister the callback
        if (networkCallback != null) {
            val connectivityManager =
                ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)!!
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            unregisterNetworkCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Builds a NetworkCallbackRegistration for this fragment and invokes it.
            NetworkCallbackRegistration(this@PhoneAuthWebViewFragment)()
        }
    }
}
