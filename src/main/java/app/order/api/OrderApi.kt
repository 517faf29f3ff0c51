package app.order.api

import app.order.Order
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t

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
