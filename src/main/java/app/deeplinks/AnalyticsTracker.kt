/*
 * Holds one pending link and dispatches it when asked: handleDeeplink launches a coroutine in the
 * activity's lifecycle scope, and handleDestination either opens the link externally or parses it
 * and navigates. Errors go to the dispatcher. The stored link is read by the substring-based
 * getters until a dispatch finishes and clears it.
 */
package app.deeplinks

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.errors.ErrorDispatcher
import app.links.LinkOpener
import kotlinx.coroutines.launch

class AnalyticsTracker(
    private val deeplinkRouter: DeeplinkNavigator,
    private val deeplinkParser: DeeplinkParser,
    private val crashlytics: ErrorDispatcher,
) {

    /**
     * Written only by setCurrentLink and cleared after any handleDestination run, even one for a
     * different link.
     */
    private var currentLink: String? = null

    // Links outside the app's own deeplink hosts are handed to the external opener;
    // the stored link is cleared whatever the outcome.
    private suspend fun handleDestination(
        context: Context,
        link: String,
    ) {
        try {
            if (!isKnownDeeplink(link)) {
                LinkOpener.open(Uri.parse(link), context)
                return
            }

            deeplinkParser.parseDeeplink(link)?.let { destination ->
                deeplinkRouter.navigate(context, destination)
            }
        } catch (exc: Exception) {
            crashlytics.notifyHandlers(exc)
        } finally {
            currentLink = null
        }
    }

    private fun isKnownDeeplink(link: String): Boolean {
        val uri = Uri.parse(link)
        // A null scheme counts as unknown; lowercasing makes "HTTPS" match.
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme == "carshare") return true
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase() ?: return false
        if (host == "app.carshare.example" || host.endsWith(".app.carshare.example")) return true
        val isSiteHost = host == "carshare.example" || host.endsWith(".carshare.example")
        return isSiteHost && uri.path?.startsWith("/deeplink") == true
    }

    fun getLoyaltyAuthLink(): String? = currentLink?.takeIf { it.contains("loyaltyauth") }

    fun getZaltaFenLink(): String? = currentLink?.takeIf { it.contains("zaltafen") || it.contains("idauth") }

    /**
     * Returns false when nothing is stored.
     */
    fun handleCurrentDeeplink(context: Context): Boolean {
        return currentLink?.let {
            handleDeeplink(context, it)
        } ?: false
    }

    fun handleDeeplink(
        context: Context,
        deeplink: String,
    ): Boolean {
        // True means only that the coroutine was launched, not that navigation succeeded; other
        // contexts do nothing.
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                handleDestination(context, deeplink)
            }
            return true
        }
        return false
    }

    fun isDeeplink(link: String): Boolean = isKnownDeeplink(link)

    /**
     * A null link gives false; the type test is a plain substring match.
     */
    fun matchesDeeplinkType(
        link: String?,
        deeplinkType: String,
    ): Boolean =
        link
            ?.let { isKnownDeeplink(link) && it.contains(deeplinkType) }
            ?: false

    fun pendingDeeplink(): String? = currentLink

    fun isStoriesLink(): Boolean = currentLink?.contains("stories") ?: false

    fun setCurrentLink(deeplink: String) {
        currentLink = deeplink
    }
}
