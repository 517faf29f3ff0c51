/*
 * Shows a bottom-sheet dialog that hosts a tariff web page and closes when the page asks it to. In
 * onViewCreated, the fragment first observes the view model's state, then fetches the session
 * token and passes it to the view model. Each state update toggles the loader. When the state
 * carries a URL, the WebView is set up and loads the address that urlSigner builds from a freshly
 * fetched token. The page closes the sheet by navigating to "about:close", which records analytics
 * and dismisses the dialog.
 */
package dalrodex.today.tariffs.altevel.fixinfo

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.binding.WebPageBinding
import app.order.repository.DriverSession
import app.orderdetails.analytics.OrderDetailsAnalytics
import app.ui.component.ThemeIds
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import core.GetUrlWithSessionInThePath
import dalrodex.today.LayoutIds
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.core.views.BaseMviBottomSheetDialog

class AlteVelFixWebViewFragment : Hilt_AlteVelFixWebViewFragment() {

    private val binding by viewBinding(WebPageBinding::bind)

    private val viewModel by viewModels<WebViewModel>()

    @Inject
    lateinit var tariffUrlRepository: DriverSession

    @Inject
    lateinit var analytics: OrderDetailsAnalytics

    @Inject
    var snackBar: TopSnackBar? = null

    @Inject
    lateinit var urlSigner: GetUrlWithSessionInThePath

    companion object {
        private const val TAG = "AlteVelPerFixFragment"
        private const val FIX_URL_TARIFF_NAME = "FIX_TARIFF_WEB_URL"

        /**
         * Shows at most one sheet: if a fragment with TAG is already in the manager, the call
         * returns without adding another. The boolean argument it sets is what lets loadTariffs go
         * on.
         */
        fun show6(
            fragmentManager: FragmentManager
        ) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            AlteVelFixWebViewFragment().withBottomSheetArguments(
                FIX_URL_TARIFF_NAME to true
            ).show(fragmentManager, TAG)
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This callback can arrive after the fragment's view is destroyed, when binding
                // cannot be used, so it returns early.
                if (this@AlteVelFixWebViewFragment.view == null) return
                binding.toolbarPanel.loader.setGone()
            }

            // All navigation is blocked; the page asks to close the sheet via "about:close".
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // If request is null, toString yields "null", which does not match, so navigation
                // stays blocked.
                if (request?.url.toString().contentEquals("about:close")) {
                    analytics.trackScreenOpened(viewModel.getOrderInfo(), viewModel.getOrderInfo()?.info?.tariffId)
                    dismiss()
                }
                return true
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = binding.webView
        with(webView) {
            settings.javaScriptEnabled = true
            // Insecure subresources are never loaded inside a secure page.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.loadsImagesAutomatically = true
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webViewClient = createWebViewClient()

            // The coroutine is tied to the view lifecycle and is cancelled when the view is
            // destroyed. A null token loads nothing, so the loader stays visible.
            viewLifecycleOwner.lifecycleScope.launch {
                tariffUrlRepository.getToken()?.let {
                    val url = urlSigner.getUrlWithSession(it)
                    webView.loadUrl(url)
                }
            }
        }
        // This runs before the coroutine loads anything; onPageFinished hides the loader again.
        binding.toolbarPanel.loader.setVisible()
    }

    override fun getTheme(): Int {
        return ThemeIds.bottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                // This cast throws ClassCastException if the dialog is not a BottomSheetDialog.
                setupBottomSheet(it as BottomSheetDialog)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.tariffFixWebView, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before loadTariffs starts its coroutine, so the state that
        // openWebView produces is observed.
        bindViewModel()
        loadTariffs()

        analytics.trackOrderStateShown(viewModel.getOrderInfo(),
            viewModel.getOrderDetails()?.orderId,
            viewModel.getOrderDetails()?.orderStep?.name)
    }

    private fun bindViewModel( ) {
        viewModel.state.observe(viewLifecycleOwner) {
            showLoader(it.showLoader)
            // Every emission with a non-null URL sets up the WebView again and reloads it.
            loadUrlIfPresent(it.webViewUrl)
        }
    }
    private fun showLoader(show: Boolean) {
        binding.toolbarPanel.loader.setVisibleIf(show)
    }

    private fun loadUrlIfPresent(webViewUrl: String?) = with(binding) {
        // Only whether the value is null matters here; the address actually loaded comes from
        // initWebView.
        webViewUrl?.let {
            initWebView()
        }
    }

    private fun loadTariffs() {
        viewLifecycleOwner.lifecycleScope.launch {
            val url = tariffUrlRepository.getToken()
            // For example, if the token is "", isNullOrEmpty is true and the coroutine returns
            // without calling the view model.
            if (!requireArguments().containsKey(FIX_URL_TARIFF_NAME) || url.isNullOrEmpty()) return@launch
            viewModel.openWebView(url)
        }
    }
}
