/*
 * Route carrying the selected item and the pay-strategy action run on success.
 */
package app.payment

data class PerformCreateOTPRequest(
    val request: ItemSelection,
    val actionOnSuccess: DispatchPayStrategyAction
) : BaseRoute() {
    override fun toString(): String = "PerformCreateOTPRequest(request=$request, actionOnSuccess=$actionOnSuccess)"
}
