package app.notice

import com.google.gson.annotations.SerializedName

/**
 * Статус штрафа
 */
enum class PenaltyState {

    /** Активен */
    @SerializedName("active")
    ACTIVE,

    /** На рассмотрении */
    @SerializedName("in_review")
    IN_REVIEW,

    /** Оспорен */
    @SerializedName("disputed")
    DISPUTED,

    /** Отменён */
    @SerializedName("canceled")
    CANCELED,

    /** Списан */
    @SerializedName("charged")
    CHARGED
}
