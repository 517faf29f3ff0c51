/*
 * Hosts the partner page in a web view with JavaScript and DOM storage on, with WebViewBridge
 * registered under the name WebViewInterface; the bridge forwards page calls to listener, which
 * moves each onto the view's lifecycle scope before acting. Log lines from the bridge or Logs
 * reach Timber through logLines while a view exists. The view model's updates run between onStart
 * and onStop, and its errors go to the host activity. Several actions cast the host to
 * RefuelActivity, so the fragment must be shown inside one. sendInitialData builds the page's
 * first message from the view model's state, with the arguments as fallback.
 */
package dalrodex.today.refuel.presentation.proilwebview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.car.booking.Car
import app.ui.views.viewBinding
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import dalrodex.today.databinding.FragmentProilWebViewBinding
import dalrodex.today.refuel.presentation.RefuelActivity
import events.launchChanged
import javax.inject.Inject
import kotlinx.coroutines.launch
import obsaDex.ScreenEventTracker
import supportphone.GetSupportPhoneUseCase
import timber.log.Timber

/**
 * The partner's refuel page: loads [url] in a web view whose page talks to the app through
 * [WebViewBridge] (`WebViewInterface.ToNative`) and is answered with `WebViewInterface.FromNative`.
 * Bridge calls come on the page's thread; each is handled on the main thread.
 */
@AndroidEntryPoint
class ProilWebViewFragment : Hilt_ProilWebViewFragment(R.layout.fragment_proil_web_view) {

    @Inject lateinit var supportPhoneUseCase: GetSupportPhoneUseCase

    @Inject lateinit var gson: Gson

    @Inject internal lateinit var screenTracker: ScreenEventTracker

    internal val binding by viewBinding(FragmentProilWebViewBinding::bind)

    internal val viewModel: ProilWebViewViewModel by viewModels()

    /**
     * Read from the arguments on each access; sendInitialData uses it when the view model's state
     * has no car.
     */
    internal val car: Car? get() = requireArguments().getParcelable(CAR_KEY)

    /** The active order's id, sent with the page's metrics. */
    internal val proilUrl: String? get() = requireArguments().getString(ORDER_ID_KEY)

    private val url: String? get() = requireArguments().getString(URL_KEY)

    /**
     * postValue lets any thread write; lines posted faster than the main thread takes them keep
     * only the latest one.
     */
    private val logLines = MutableLiveData<String>()

    internal val logs = Logs(logLines)

    internal class Logs(private val lines: MutableLiveData<String>) {
        fun log(message: String) = lines.postValue(message)
    }

    private val listener = object : WebViewListener {
        // Dials only when the use case gives a number; ACTION_DIAL opens the dialer without
        // placing the call.
        override fun callPhone() = onMain { supportPhoneUseCase.invoke()?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) } }
        override fun reportToSupport() = onMain { reportToSupportOnMain() }
        override fun paymentByCheck() = onMain { (requireActivity() as RefuelActivity).onRefuelAction() }
        override fun saveCurrentUrl(url: String?) = onMain { saveUrlOnMain(url) }
        override fun clearCurrentUrl() = onMain { viewModel.onDeleteProilUrl() }
        override fun showAlert(title: String?, body: String?, button: String?, shouldClose: Boolean?) =
            onMain { showAlertOnMain(title, body, button, shouldClose) }
        override fun openHowFueling() = onMain { (requireActivity() as RefuelActivity).onRefuelAction() }
        override fun closeWebView() = onMain { this@ProilWebViewFragment.closeWebView() }
        override fun webViewStarted() = onMain { webViewStartedOnMain() }
        override fun onMetric(params: WebViewParams) = onMain { trackWebViewEventOnMain(params) }
    }

    /**
     * lifecycleScope runs the block on the main thread and cancels it once the view is destroyed.
     */
    private fun onMain(block: () -> Unit) {
        // A call that comes after the view is gone is dropped.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { block() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLines.observe(viewLifecycleOwner, FunctionCallbackAdapter { line: String -> Timber.tag(TAG).d(line) })
        viewModel.errorState.launchChanged(viewLifecycleOwner) { error ->
            error?.let { (requireActivity() as RefuelActivity).showError(it) }
        }
        // The listener is set before the bridge is registered and the page loaded, so the page's
        // first calls already reach it.
        val bridge = WebViewBridge(logLines, gson).also { it.listener = listener }
        val page = url
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(bridge, BRIDGE_NAME)
            // A null url loads nothing and the web view stays blank.
            page?.let { loadUrl(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.startUpdates()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStopUpdates()
    }

    /** Tells the page the car, the order and the user's place once it has started. */
    internal fun sendInitialData() {
        val state = viewModel.state.value
        // The car comes from the view model's state, else from the arguments; the location can be
        // null.
        val params = mapOf("orderId" to proilUrl, "car" to (state?.car ?: car), "userLocation" to state?.userLocation)
        // The map is sent as JSON inside a call to the page's FromNative, for example
        // WebViewInterface.FromNative({"event":"initialData","params":{...}});
        sendToJsOnMain("$BRIDGE_NAME.FromNative(${gson.toJson(mapOf("event" to "initialData", "params" to params))});")
    }

    /** The page is done: the refuel screen closes. */
    internal fun closeWebView() {
        // Finishing the host activity ends the whole refuel screen, not only this fragment.
        requireActivity().finish()
    }

    companion object {
        private const val TAG = "ProilWebView"
        private const val BRIDGE_NAME = "WebViewInterface"
        private const val CAR_KEY = "car"
        private const val URL_KEY = "url"
        private const val ORDER_ID_KEY = "orderId"

        fun create(car: Car?, url: String?, orderId: String?) = ProilWebViewFragment().apply {
            arguments = bundleOf(CAR_KEY to car, URL_KEY to url, ORDER_ID_KEY to orderId)
        }
    }
}
