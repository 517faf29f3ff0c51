/*
 * Shows an agreement page in a WebView with a share icon and a return button, and turns taps and
 * screen visibility into view model events. The view model must also implement
 * UrlProcessInterface. setupListeners casts it into urlProcessor, and bindState then passes each
 * shareLinkFlow value to it. Share messages open the share chooser, and shareEnabled decides
 * whether the share icon can be tapped.
 */
package spay.ui

import android.webkit.WebChromeClient
import app.payment.AgreementHidden
import app.payment.AgreementShown
import app.payment.BnplAgreementBinding
import app.payment.BnplShareViewModel
import app.payment.DefaultHolder
import app.payment.DestinationHome
import app.payment.SdkConfig
import app.payment.ShareLinkLambda
import app.payment.UrlOverrideClient
import app.payment.UrlProcessInterface
import spay.sdk.R

internal class BnplAgreementFragment : BaseFragment<BnplShareViewModel, BnplAgreementBinding>() {

    /**
     * Because this is lateinit, reading it in bindState before setupListeners has assigned it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var urlProcessor: UrlProcessInterface

    override fun createBinding(): BnplAgreementBinding = BnplAgreementBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BnplShareViewModel> = BnplShareViewModel::class.java

    override fun loadConfig() {
        // If SdkConfig.component is null, config is left unchanged.
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun setupListeners() {

        // Throws IllegalStateException at setup when the view model lacks UrlProcessInterface, so
        // the mismatch surfaces before the first link arrives.
        urlProcessor = viewModel as? UrlProcessInterface
            ?: throw IllegalStateException(
                "AgreementFragmentViewModel must implement UrlProcessInterface!"
            )

        // Content fills the screen height minus the return button's bottom margin
        (binding ?: throw BindingErrors.notInitialized).contentLayout.layoutParams.height = requireContext().resources.displayMetrics.heightPixels -
                resources.getDimensionPixelSize(R.dimen.spay_bnpl_return_btn_bottom_margin)

        // Listeners are bound here, before the WebView is configured; the base class binds them again
        // after this.
        bindListeners()

        // The agreement page is rendered with JavaScript and file access turned off, and a
        // UrlOverrideClient built with this fragment is installed as the WebView's client.
        with((binding ?: throw BindingErrors.notInitialized).webView) {
            settings.javaScriptEnabled = false
            settings.allowFileAccess = false

            webChromeClient = WebChromeClient()
            webViewClient = UrlOverrideClient(this@BnplAgreementFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        // AgreementShown and AgreementHidden pair with onStart and onStop, so both repeat each
        // time the screen leaves view and returns.
        viewModel.onEvent(AgreementShown)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onEvent(AgreementHidden)
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).run {
            shareIcon.setOnClickListener { onPrimaryButtonClick() }
            returnButton.setOnClickListener { onSecondaryButtonClick() }
        }
    }

    override fun bindState() {
        viewModel.run {
            // Each emitted link goes to urlProcessor, not straight to the WebView.
            shareLinkFlow.collectWhenStarted(this@BnplAgreementFragment) {
                urlProcessor.handleUrl(it)
            }

            shareMessages.collectWhenStarted(this@BnplAgreementFragment) {
                // Each share message is handled once: it opens the system's share chooser.
                it?.handle(ShareLinkLambda(this@BnplAgreementFragment))
            }

            shareEnabled.collectWhenStarted(this@BnplAgreementFragment) {
                // The share icon enabled state follows shareEnabled on every emission (off while null).
                (binding ?: throw BindingErrors.notInitialized).shareIcon.isEnabled = it == true
            }
        }
    }

    private fun onPrimaryButtonClick() {
        // A share tap sends the shared DefaultHolder instance, while a return tap sends
        // DestinationHome.instance.
        viewModel.onEvent(DefaultHolder.instance)
    }

    private fun onSecondaryButtonClick() {
        viewModel.onEvent(DestinationHome.instance)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
