package app.notice

import com.google.gson.annotations.SerializedName

/**
 * Вид оплаты штрафа
 */
enum class PaymentType {

    /** Неизвестно */
    @SerializedName("unknown")
    UNKNOWN,

    /** Одним платежом */
    @SerializedName("single")
    SINGLE,

    /** Рассрочка */
    @SerializedName("installment")
    INSTALLMENT
}
