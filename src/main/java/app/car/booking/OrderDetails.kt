/*
 * Holds the details of an order as a plain data class. Every field is nullable, so any code that
 * reads it must handle each value being missing. It has no behavior beyond the generated equality,
 * copy and toString.
 */
package app.car.booking

data class OrderDetails(
    val tariff: Tariff?,
    val receipt: Receipt?,
    val currencyDivider: Int?,
    val currencySymbol: String?,
    val tariffName: String?,
    val serviceFeeInfo: String?,
    val tariffPackageDuration: Int?,
    val tariffPackageRuleBottom: String?,
    val tariffPackageRuleTop: String?,
    val isTransferModeExists: Boolean?,
    val isTravelAvailable: Boolean?,
    val tariffPackageEndOfTime: TariffPackageDescription?,
    val tariffPackageImportantToRemember: TariffPackageDescription?,
    val autoRenewal: String?,
    val tariffMode: String?,
    val reputation: Reputation?,
    val insurance: List<OrderDetailsInsurance>?,
    val insuranceHint: InsuranceHint?,
    val tariffPackages: List<TariffPackage>?
)
