/*
 * Returns the order screen data's BNPL plan body, or null when no data is given.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class BnplPlanFetcher {

    suspend operator fun invoke(ordersScreenData: OrderScreenDataResponse?): Any? =
        ordersScreenData?.paymentPlanBnplResponseBody
}
