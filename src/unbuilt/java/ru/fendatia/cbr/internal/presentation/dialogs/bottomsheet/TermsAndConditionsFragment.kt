/*
 * Shows a text passed in the fragment arguments, either in a web view or as styled plain text.
 * newInstance stores the text under "ARGS_DATA", and onViewCreated reads it back and hides
 * whichever scroll container is not used. A nested factory builds the view model from the
 * fragment's dependencies so that viewModels() can create it.
 */
package ru.fendatia.cbr.internal.presentation.dialogs.bottomsheet

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.common.HtmlChecker
import ru.fendatia.cbr.internal.core.presentation.BaseFragment
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver
import ru.fendatia.cbr.internal.core.setLinkClickListener

internal class TermsAndConditionsFragment :
    BaseFragment<BaseViewModel.UiState, TermsAndConditionsViewModel>() {

    override val type: String = "TYPE_UNKNOWN"

    /**
     * viewModels() calls the factory producer only on first access to viewModel, so the fragment's
     * dependencies are read then and not at construction.
     */
    override val viewModel: TermsAndConditionsViewModel by viewModels(
        factoryProducer = { ViewModelFactory(this) },
    )

    override val layoutId: Int = R.layout.cbr_fragment_terms_and_conditions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textView = view.findViewById<TextView>(R.id.cbr_text)
        val webView = view.findViewById<WebView>(R.id.cbr_webview)
        val content = view.findViewById<NestedScrollView>(R.id.cbr_content)
        val webContent = view.findViewById<NestedScrollView>(R.id.cbr_web_content)

        // If there are no arguments or no string under the key, neither view gets content and both
        // containers keep the visibility set by the layout.
        arguments?.getString("ARGS_DATA")?.let { text ->
            // HTML goes to the web view, anything else to the plain text view
            if (HtmlChecker.isHtml(text)) {
                content.isVisible = false
                // With a null base URL and a null history URL, the string is loaded as inline
                // UTF-8 HTML.
                webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
            } else {
                webContent.isVisible = false
                textView.text = ColorStateResolver.resolveText(text, requireContext())
                // Links tapped in the plain text are passed to the view model.
                textView.setLinkClickListener { viewModel.onLinkClicked(it) }
            }
        }

        IconResolver.prepare()
    }

    private class ViewModelFactory(
        private val fragment: TermsAndConditionsFragment,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns this view model, so the unchecked cast holds only
         * when this view model type is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TermsAndConditionsViewModel(
                fragment.dependencies.commonRepository(),
                fragment.dependencies.dataRepository()
            ) as T
    }

    companion object {
        /**
         * The text must go under the same key that onViewCreated reads, or nothing is shown.
         */
        fun newInstance(data: String): TermsAndConditionsFragment =
            TermsAndConditionsFragment().apply {
                arguments = Bundle()
                    .apply {
                        putString("ARGS_DATA", data)
                    }
            }
    }

}
