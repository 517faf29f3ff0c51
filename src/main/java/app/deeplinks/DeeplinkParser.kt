/*
 * Turns a raw deeplink string into a DeeplinkDestination by testing keywords in a fixed order.
 * Some keywords also need query parameters, the current order, the session id or feature flags.
 * parseDeeplink is the only public method, and each private helper feeds one of its branches. A
 * null result means the link was recognised but gives no destination in the current state. A link
 * with no known keyword throws IllegalArgumentException. Several branches suspend on repositories,
 * so parsing must run in a coroutine.
 */
package app.deeplinks

import android.net.Uri
import app.car.booking.OrderDetails
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.errors.ErrorDispatcher
import app.order.repository.DriverSession
import kotlinx.coroutines.flow.first
import support.GetSupportWebViewParamsUseCase
import retrofit2.HttpException
import session.SessionIdStore

/**
 * isReleaseBuildType is read only by parseWebView, where it adds a host check.
 */
class DeeplinkParser(
    private val configRepository: ConfigRepository,
    private val sessionIdRepository: SessionIdStore,
    private val orderRepository: DriverSession,
    private val crashlytics: ErrorDispatcher,
    private val getSupportWebViewParamsUseCase: GetSupportWebViewParamsUseCase,
    private val isReleaseBuildType: Boolean
) {

    // Checked in order: a keyword that contains another one must come first
    suspend fun parseDeeplink(deeplink: String): DeeplinkDestination? = when {
        deeplink.contains("help") -> getSupportDestination()
        deeplink.contains("syrovel-loyalty") -> DeeplinkDestination.SyrovelLoyaltyIntro
        // Must stay below "syrovel-loyalty", which also contains "loyalty".
        deeplink.contains("loyalty") -> parseLoyalty(deeplink)
        deeplink.contains("debt") -> DeeplinkDestination.Debt
        deeplink.contains("notifications") -> DeeplinkDestination.Notifications
        // Must precede the promocode branch, since every link containing apply-promocode also
        // contains promocode.
        deeplink.contains("apply-promocode") -> parseApplyPromocode(deeplink)
        deeplink.contains("promocode") -> parsePromocode(deeplink)
        deeplink.contains("insurances") -> DeeplinkDestination.Insurances
        deeplink.contains("favorite-locations") -> DeeplinkDestination.FavoriteLocations
        deeplink.contains("profile") -> DeeplinkDestination.Profile
        deeplink.contains("reputation") -> DeeplinkDestination.Reputation
        deeplink.contains("search") -> parseSearchCarPlate(deeplink)
        deeplink.contains("penalty") -> parsePenalty(deeplink)
        deeplink.contains("tariff-about") -> parseTariffAbout()
        deeplink.contains("referral") -> DeeplinkDestination.Referral
        deeplink.contains("filters") -> DeeplinkDestination.Filters
        deeplink.contains("rent") -> parseRent(deeplink)
        deeplink.contains("booking") -> parseBooking(deeplink)
        deeplink.contains("receipt-faq") -> DeeplinkDestination.ReceiptFaq
        deeplink.contains("receipt-recognition") -> DeeplinkDestination.ReceiptRecognition
        deeplink.contains("webview") -> parseWebView(deeplink)
        deeplink.contains("zaltafen") -> parseZaltaFen(deeplink)
        deeplink.contains("idauth") -> parseZaltaFen(deeplink)
        deeplink.contains("stories") -> parseStories(deeplink)
        deeplink.contains("fuelmap") -> DeeplinkDestination.FuelMap
        deeplink.contains("paymentMethods") -> DeeplinkDestination.PaymentMethods
        deeplink.contains("radar") -> DeeplinkDestination.Radar
        deeplink.contains("setup-syrovel") -> DeeplinkDestination.SetupSyrovel
        deeplink.contains("useful") -> parseUseful()
        deeplink.contains("myauto") -> DeeplinkDestination.MyAuto
        !deeplink.isSupportedDeeplink() -> throw IllegalArgumentException(
            "Unknown deeplink: $deeplink"
        )

        else -> DeeplinkDestination.Deeplink(deeplink)
    }

    /**
     * Supplies the active order to the search and tariff branches. Only HttpException is caught. A
     * 404 gives null without a report. Any other status is reported through crashlytics and also
     * gives null. Other exceptions propagate out of parseDeeplink.
     */
    private suspend fun getCurrentOrder(): OrderDetails? {
        return try {
            orderRepository.fetchSession().getOrThrow()
        } catch (e: HttpException) {
            if (e.code() != 404) {
                crashlytics.notifyHandlers(e)
            }
            null
        }
    }

    private suspend fun getSupportDestination(): DeeplinkDestination {
        // When the use case returns null, the result falls back to the plain Support screen.
        // Otherwise its url goes into SupportWebView.
        return getSupportWebViewParamsUseCase.invoke()?.let {
            DeeplinkDestination.SupportWebView(it.url)
        } ?: DeeplinkDestination.Support
    }

    private fun parseApplyPromocode(deeplink: String): DeeplinkDestination {
        val code = deeplink.getQueryParameter("code")
        return DeeplinkDestination.ApplyPromocode(code)
    }

    private fun parseBooking(deeplink: String): DeeplinkDestination {
        val carId = deeplink.getQueryParameter("car_id")
        return DeeplinkDestination.Booking(carId)
    }

    /**
     * Returns null for the syrovel program while the flag is off. Any other program value, or no
     * value, gives the regular loyalty screen.
     */
    private suspend fun parseLoyalty(deeplink: String): DeeplinkDestination? {
        val program = deeplink.getQueryParameter("program")
        val featureEnabled =
            configRepository.isFeatureEnabled(FeatureFlag.IS_NEW_LOYALTY_PROGRAM)
        // Exact, case-sensitive comparison. The flag is read even when the program is something
        // else.
        return if (program == "syrovel") {
            if (featureEnabled) DeeplinkDestination.SyrovelLoyalty else null
        } else {
            DeeplinkDestination.Loyalty
        }
    }

    private fun parsePenalty(deeplink: String): DeeplinkDestination {
        val id = deeplink.getQueryParameter("id")
        return DeeplinkDestination.Penalty(id)
    }

    private fun parsePromocode(deeplink: String): DeeplinkDestination {
        val id = deeplink.getQueryParameter("id")
        val code = deeplink.getQueryParameter("code")
        val segment = deeplink.getQueryParameter("segment")
        return DeeplinkDestination.Promocode(id, code, segment)
    }

    /**
     * Android's Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
     * URIs. This catch reports that exception and returns null, so app:penalty?id=1 becomes
     * Penalty(null), just as a missing parameter would. Values that are found come back
     * URL-decoded.
     */
    private fun String.getQueryParameter(value: String): String? = try {
        Uri.parse(this).getQueryParameter(value)
    } catch (e: Exception) {
        crashlytics.notifyHandlers(e)
        null
    }

    private fun parseRent(deeplink: String): DeeplinkDestination {
        val carId = deeplink.getQueryParameter("car_id")
        return DeeplinkDestination.Rent(carId)
    }

    /**
     * Opens the ZaltaFen flow only when there is no session id. An existing session yields null,
     * meaning no navigation.
     */
    private suspend fun parseZaltaFen(deeplink: String): DeeplinkDestination? {
        // first() takes the current value from the flow and suspends until one is emitted. An
        // empty id counts as no session.
        val sessionId = sessionIdRepository.sessionId.first().ifEmpty { null }

        return if (sessionId == null) DeeplinkDestination.ZaltaFen(deeplink) else null
    }

    private suspend fun parseSearchCarPlate(deeplink: String): DeeplinkDestination {
        val number = deeplink.getQueryParameter("number")
        // Calls fetchSession through getCurrentOrder on every search link. number may be null.
        val isCurrentOrder = getCurrentOrder() != null
        return DeeplinkDestination.SearchCarPlate(number, isCurrentOrder)
    }

    private fun parseStories(deeplink: String): DeeplinkDestination? {
        val id = deeplink.getQueryParameter("id")
        // A stories link without an id gives null rather than a destination with no story.
        return if (id != null) DeeplinkDestination.Stories(id) else null
    }

    private suspend fun parseTariffAbout(): DeeplinkDestination? {
        val order = getCurrentOrder()
        // Every case that getCurrentOrder turns into null, including a 404, also gives null here.
        return if (order != null) DeeplinkDestination.TariffAbout(order) else null
    }

    private suspend fun parseUseful(): DeeplinkDestination? {
        val isUsefulEnabled =
            configRepository.isFeatureEnabled(FeatureFlag.USEFUL_SECTION_ENABLED)

        return if (isUsefulEnabled) DeeplinkDestination.Useful else null
    }

    private fun parseWebView(deeplink: String): DeeplinkDestination? {
        val url = deeplink.getQueryParameter("url")
        val title = deeplink.getQueryParameter("title")

        if (url != null) {
            val uri = Uri.parse(url)
            if (uri.isWebViewAllowed(isReleaseBuildType)) {
                return DeeplinkDestination.WebView(url, title)
            }
        }

        return null
    }

}
