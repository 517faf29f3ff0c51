/*
 * Returns true only if the card list has tools, the card amount is at most the order amount, and
 * the config's helper flag is off.
 */
package app.payment

import spay.ui.SdkNotInitialized

class HelperAvailabilityCheck(
    private val requestHandler: RequestHandler
) {

    suspend fun check(): Boolean {
        val toolList = (requestHandler.viewModel.listOfCards.value?.paymentToolInfo?.toolList)
        if (!toolList.isNullOrEmpty()) {
            // Falls back from the selected tool to the first priority card, then to the first
            // tool, then to 0.
            val cardSum = requestHandler.stateSink.currentState().selectedTool?.amountData?.amount
                ?: (requestHandler.viewModel.listOfCards.value?.paymentToolInfo?.toolList?.firstOrNull { it.priorityCard }?.amountData?.amount
                    ?: requestHandler.viewModel.listOfCards.value?.paymentToolInfo?.toolList?.get(0)?.amountData?.amount
                    ?: 0L)

            val orderSum = requestHandler.viewModel.listOfCards.value?.orderInfo?.orderAmount?.amount?.toLong()
                ?: 0L
            // Config is read only when the amounts pass; a null config then throws.
            if (cardSum <= orderSum &&
                !(requestHandler.configHolder.config ?: throw SdkNotInitialized.exception).helperConfig.isHelperEnabled
            ) {
                return true
            }
        }
        return false
    }
}
