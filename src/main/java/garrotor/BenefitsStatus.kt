package garrotor

/** The answer to accepting the benefits program, as the repository maps it (code and message). */
data class BenefitsStatus(
    val code: String?,
    val message: String?,
    val orderId: String = "",
)
