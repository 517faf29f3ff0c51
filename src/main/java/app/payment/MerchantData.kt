/*
 * Holds a merchant's name and optional logo, with a plain toString.
 */
package app.payment

data class MerchantData(
    val name: MerchantName,
    val logo: String?
) {
    override fun toString(): String = "MerchantData(name=$name, logo=$logo)"
}
