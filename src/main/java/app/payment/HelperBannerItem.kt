/*
 * Banner data that acts as a BankInfoProvider, answering getName with deeplink and getNumber with
 * type.
 */
package app.payment

data class HelperBannerItem(val header: String, val text: String, val deeplink: String, val iconUrl: String, val type: String) : BankInfoProvider {
    override fun getName(): String {
        return deeplink
    }

    override fun getNumber(): String {
        return type
    }
}
