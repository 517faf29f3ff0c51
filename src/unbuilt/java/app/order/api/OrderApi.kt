package app.order.api

import app.order.Order
import qr.f_2
import qr.s_2
import qr.t

interface OrderApi {

    /**
     * The version query value defaults to 23 when a caller omits it.
     */
    @f_2("order/{id}/details")
    suspend fun getDetailOrder(
        @s_2("id") orderId: String,
        @t("version") version: Int = 23
    ): Order
}
