/*
 * Shows a web page in a Compose web view and turns its card binding outcome into navigation. The
 * page URL and acquiring type are read lazily from the AcquringRoute back-stack entry. Every URL
 * the page reports goes to handleBindCardResult, which ignores all but the two finish pages. On a
 * match it passes a success flag plus the title and message query text to navigateToResult. That
 * opens AddCardResultRoute and removes this screen from the back stack.
 */
package dalrodex.today.feature.paymentmethod.screen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.fragment.compose.content
import dalrodex.today.R.string as AppStrings
import ui.theme.CitydriveTheme as AppTheme
import app.compose.TopAppBar
import dalrodex.today.core.ui.webview.WebViewContent
import app.webview.WebViewState
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType

class AcquiringFragment : Fragment() {

    /**
     * First access needs a NavController whose back stack holds an AcquringRoute entry, otherwise
     * the lookup throws.
     */
    private val url: String by lazy {
        findNavController().getBackStackEntry<AcquringRoute>().toRoute<AcquringRoute>().url
    }

    private val acquiringType: SberAcquiringType by lazy {
        findNavController().getBackStackEntry<AcquringRoute>().toRoute<AcquringRoute>().acquringType
    }

    private val webViewState = WebViewState()

    /**
     * Underscores become spaces, so title=Card_added yields "Card added", and a missing parameter
     * yields null.
     */
    private fun getQueryParamText(uri: Uri, paramName: String): String? {
        return uri.getQueryParameter(paramName)?.replace("_", " ")
    }

    // Opens the result screen once the web page reaches the card binding finish page
    private fun handleBindCardResult(url: String) {
        // "/card/finish_fail.html" does not contain "/card/finish.html", so the two branches never
        // overlap and their order does not matter.
        val isSuccess = when {
            url.contains("/card/finish.html") -> true
            url.contains("/card/finish_fail.html") -> false
            else -> return
        }
        navigateToResult(
            isSuccess = isSuccess,
            title = getQueryParamText(url.toUri(), "title"),
            description = getQueryParamText(url.toUri(), "message"),
        )
    }

    private fun navigateToResult(isSuccess: Boolean, title: String?, description: String?) {
        val navController = findNavController()
        navController.navigate(
            AddCardResultRoute(
                success = isSuccess,
                sberAcquiringType = acquiringType,
                flowScreenTypeForPayment = FlowScreenTypeForPayment.PROFILE,
                title = title,
                description = description,
            )
        ) {
            // The builder runs before the move, so the current entry is still this screen, and
            // popping it inclusively keeps the web page out of the back stack behind the result. A
            // destination without a route string pops nothing.
            navController.currentBackStackEntry?.destination?.route?.let { route ->
                popUpTo(route) { inclusive = true }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return content {
            AppTheme {
                // Each reported URL change is checked for a finish page.
                WebViewContent(
                    targetUrl = url,
                    guardState = webViewState,
                    topBar = {
                        TopAppBar(
                            title = stringResource(AppStrings.close),
                            onNavigationClick = { findNavController().popBackStack() },
                        )
                    },
                    onUrlChanged = ::handleBindCardResult,
                )
            }

            // System back pops this screen the same way as the top bar's close button, tied to
            // this fragment's lifecycle.
            requireActivity().onBackPressedDispatcher.addCallback(
                owner = this,
                onBackPressed = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    companion object
}
