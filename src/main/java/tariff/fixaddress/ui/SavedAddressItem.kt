package tariff.fixaddress.ui

/** An address found by the search or kept in the fix-tariff history. */
data class SavedAddressItem(
    override val title: String,
    override val subtitle: String,
    override val lat: Double,
    override val lon: Double,
    override val promoted: Boolean?,
) : AddressModel
