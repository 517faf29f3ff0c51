package app.selfie.response

/** An order's selfie check: decided (resolved or rejected) or still in progress; the photo being checked. */
data class SelfieStatusResponse(
    val status: Status,
    val orderId: String?,
    val deadline: Long?,
    val reason: String?,
    val photoPath: String?,
) {
    enum class Status { IN_PROGRESS, RESOLVED, REJECTED }
}
