package dalrodex.today.feature.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import app.faq.analytics.FaqDependency

/**
 * The FAQ page of a link, shown over the screen that opened it. Back posts "FaqFragment.ON_BACK"
 * (the main screen's router pops its back stack on it) and takes the page away when it was added
 * outside a back stack.
 */
class FaqFragment : Hilt_FaqFragment() {

    internal lateinit var dependency: FaqDependency

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            loadUrl(requireArguments().getString(URL_KEY).orEmpty())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dependency.createFaqScreenAppearedEvent()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.setFragmentResult("FaqFragment.ON_BACK", Bundle.EMPTY)
                if (parentFragmentManager.backStackEntryCount == 0) {
                    parentFragmentManager.beginTransaction().remove(this@FaqFragment).commit()
                }
            }
        })
    }

    companion object {
        private const val URL_KEY = "url"

        fun newInstance(url: String): FaqFragment = FaqFragment().apply { arguments = bundleOf(URL_KEY to url) }
    }
}
