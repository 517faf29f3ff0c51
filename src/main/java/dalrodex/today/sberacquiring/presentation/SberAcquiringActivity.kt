/*
 * Hosts a card acquiring web page in a WebView and turns the page's navigation into an activity
 * result for the caller, which launched it with request code 1434. The URL and header title come
 * from launch extras. The WebViewClient checks each page start and finishes with code 1435 on the
 * success page. On the failure page it finishes with code 1436, plus a title and message read from
 * that page's query string. Both results echo back the acquiring type passed in, and the header
 * close button finishes without a result. A progress bar stays visible from load start until a
 * page finishes.
 */
package dalrodex.today.sberacquiring.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import launcher.ActivityLauncher
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setApplyInsetsListener
import app.ui.views.setGone
import app.ui.views.setVisible
import dalrodex.today.R
import dalrodex.today.databinding.ActivitySberAcquiringBinding
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType

class SberAcquiringActivity : ActivityLauncher() {

    private val binding by ActivityViewBindingProperty(this, ActivitySberAcquiringBinding::inflate)

    /**
     * Read without a type check and never cast: it is only passed back unchanged in the result
     * intents, so a missing extra yields null there.
     */
    private val sberType by lazy { intent.getSerializableExtra(EXTRA_SBER_TYPE) }

    private fun setupWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.setGone()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Matched when navigation starts, so the activity finishes as soon as a result page
            // begins loading. The two patterns never both match, because finish.html is not
            // contained in finish_fail.html.
            when {
                url.orEmpty().contains("/card/finish.html") -> finishWithSuccess()
                url.orEmpty().contains("/card/finish_fail.html") -> parseFailureResult(url.orEmpty())
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            // Called off the main thread; the progress bar is shown again while the finish page loads
            if (request?.url?.lastPathSegment?.endsWith("finish", true) == true) {
                runOnUiThread {
                    binding.progressBar.setVisible()
                }
            }
            // Returning the default response leaves every request to the WebView's normal loading,
            // so this override only observes.
            return super.shouldInterceptRequest(view, request)
        }
    }

    private fun parseFailureResult(url: String) {
        Uri.parse(url)?.run {
            // Underscores stand for spaces. For example,
            // ?title=Payment_failed&message=Card_expired gives the title Payment failed and the
            // message Card expired, and a missing parameter becomes an empty string.
            val title = getQueryParameter("title")?.replace("_", " ") ?: ""
            val message = getQueryParameter("message")?.replace("_", " ") ?: ""
            finishWithFailure(title, message)
        }
    }

    private fun finishWithFailure(title: String?, message: String?) {
        setResult(
            1436,
            Intent()
                .putExtra(EXTRA_FAIL_TITLE, title.orEmpty())
                .putExtra(EXTRA_FAIL_SUBTITLE, message)
                .putExtra(EXTRA_SBER_TYPE, sberType)
        )
        finish()
    }

    private fun finishWithSuccess() {
        setResult(1435, Intent().putExtra(EXTRA_SBER_TYPE, sberType))
        finish()
    }

    private fun setupHeader() {
        binding.apply {
            contentLayout.setApplyInsetsListener { view, insets, _ ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // Only the top padding changes, to the status bar height, so the header clears the
                // status bar while the other sides keep their layout padding.
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                insets
            }
            headerPanel.titleText.text =
                intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.str_temporary_card_title)
            headerPanel.closeButton.setOnClickListener(::onCloseClicked)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                // Plain HTTP resources on the page are blocked, while script and DOM storage are
                // enabled so the page can run.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                loadsImagesAutomatically = true
                domStorageEnabled = true
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webViewClient = setupWebViewClient()
            loadUrl(
                intent.getStringExtra(EXTRA_URL).orEmpty()
            )
        }
        // Shown as loading begins and hidden again by onPageFinished in the client above.
        binding.progressBar.setVisible()
    }

    private fun setupWindowInsets() {
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        ViewCompat.requestApplyInsets(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.webView,
            ::applyBottomInset
        )
    }

    private fun applyBottomInset(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The bottom margin takes the larger of the system bar and keyboard bottom insets, so an
        // open keyboard lifts the WebView above it. The cast requires the WebView's parent to
        // supply MarginLayoutParams.
        insets.getInsets(WindowInsetsCompat.Type.systemBars() + WindowInsetsCompat.Type.ime()).also {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = it.bottom
            view.layoutParams = params
        }
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowInsets()
        setContentView(binding.root)
        setupHeader()
        setupWebView()
    }

    companion object {

        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SBER_TYPE = "EXTRA_SBER_TYPE"
        private const val EXTRA_FAIL_TITLE = "EXTRA_FAIL_TITLE"
        private const val EXTRA_FAIL_SUBTITLE = "EXTRA_FAIL_SUBTITLE"

        fun start(
            url: String,
            title: String,
            activity: Activity,
            type: SberAcquiringType = SberAcquiringType.DEFAULT,
        ) {
            activity.startActivityForResult(
                Intent(activity, SberAcquiringActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_SBER_TYPE, type),
                1434
            )
        }
    }
}
