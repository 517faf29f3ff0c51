/*
 * Groups nullable integer figures for a rent: booking, waiting, overrun, tariff package and
 * subscription times and prices, with the currency symbol and divider that go with the amounts.
 */
package app.rent

data class RentInfo(
    val parkingPrice: Int?,

    val bookingTime: Int?,
    val bookingTimeLeft: Int?,

    val totalPriceWithDiscount: Int?,

    val waitingTime: Int?,
    val waitingTimeLeft: Int?,

    val overrun: Int?,
    val overrunPrice: Int?,
    val overrunPriceWithDiscount: Int?,

    val tariffPackagePrice: Int?,
    val tariffPackageDuration: Int?,
    val tariffPackageTimeLeft: Int?,
    val tariffPackageOverrunPriceWithDiscount: Int?,

    val currencySymbol: String?,
    val currencyDivider: Int?,

    val subscriptionTimeLeft: Int?,
)
