package app.payment

/**
 *
 * Результат проверки на фрод.
 *
 * @property fraudMonReviewState состояние проверки фрода.
 */
internal data class FraudMonCheckResult2(
    val fraudMonReviewState: BasePolicy,
) : BaseHolder() {

    /**
     * The printed name differs from the class name, so logs show HandleFraudMonCheckResult.
     */
    override fun toString(): String =
        "HandleFraudMonCheckResult(fraudMonReviewState=$fraudMonReviewState)"
}
