/*
 * Payment kinds that Gson maps from the strings single and installment.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

enum class PaymentType {
    @SerializedName("single")
    SINGLE,

    @SerializedName("installment")
    INSTALLMENT
}
