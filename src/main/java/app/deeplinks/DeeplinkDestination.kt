/*
 * Objects stand for destinations that need no data, while data classes carry what their screen
 * needs, and most of those values are nullable, so the navigator gets whatever the parser could
 * read and has to cope with a null. Being sealed, its direct subtypes must sit in this package and
 * module, and an exhaustive when over it stops compiling until a newly added case is handled.
 */
package app.deeplinks

import app.car.booking.OrderDetails

/**
 * Where a parsed deep link leads; DeeplinkParser makes one and a DeeplinkNavigator opens it.
 */
sealed class DeeplinkDestination {
    object Support : DeeplinkDestination()
    data class SupportWebView(val url: String) : DeeplinkDestination()
    object SyrovelLoyaltyIntro : DeeplinkDestination()
    object SyrovelLoyalty : DeeplinkDestination()
    object Loyalty : DeeplinkDestination()
    object Debt : DeeplinkDestination()
    object Notifications : DeeplinkDestination()
    /**
     * ApplyPromocode carries only a code, while Promocode adds an id and a segment; every value in
     * both may be null.
     */
    data class ApplyPromocode(val code: String?) : DeeplinkDestination()
    data class Promocode(val id: String?, val code: String?, val segment: String?) : DeeplinkDestination()
    object Insurances : DeeplinkDestination()
    object FavoriteLocations : DeeplinkDestination()
    object Profile : DeeplinkDestination()
    object Reputation : DeeplinkDestination()
    /**
     * Only the plate number may be missing here; isCurrentOrder is always given.
     */
    data class SearchCarPlate(val number: String?, val isCurrentOrder: Boolean) : DeeplinkDestination()
    data class Penalty(val id: String?) : DeeplinkDestination()
    /**
     * Carries a whole OrderDetails, not an id, so the parser must already hold the order.
     */
    data class TariffAbout(val order: OrderDetails) : DeeplinkDestination()
    object Referral : DeeplinkDestination()
    object Filters : DeeplinkDestination()
    data class Rent(val carId: String?) : DeeplinkDestination()
    data class Booking(val carId: String?) : DeeplinkDestination()
    object ReceiptFaq : DeeplinkDestination()
    object ReceiptRecognition : DeeplinkDestination()
    data class WebView(val url: String, val title: String?) : DeeplinkDestination()
    /**
     * ZaltaFen, Stories and Deeplink are the data cases whose values cannot be null.
     */
    data class ZaltaFen(val deeplink: String) : DeeplinkDestination()
    data class Stories(val id: String) : DeeplinkDestination()
    object FuelMap : DeeplinkDestination()
    object PaymentMethods : DeeplinkDestination()
    object Radar : DeeplinkDestination()
    object SetupSyrovel : DeeplinkDestination()
    object Useful : DeeplinkDestination()
    object MyAuto : DeeplinkDestination()
    data class Deeplink(val link: String) : DeeplinkDestination()
}
