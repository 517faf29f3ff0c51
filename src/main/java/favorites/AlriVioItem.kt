package favorites

import tariff.fixaddress.ui.AddressModel

/** The favourite locations banner heading the address list; a tap opens the favourite locations screen. */
data class AlriVioItem(
    override val title: String,
    override val subtitle: String,
    val badge: String?,
    val cashback: String?,
    val icon: String?,
    val backgroundImageUrl: String?,
) : AddressModel {
    override val promoted: Boolean? get() = null
}
