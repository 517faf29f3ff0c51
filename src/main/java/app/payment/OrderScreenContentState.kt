package app.payment

/** What the order screen shows: its plain content, or the agreement of a payment in parts. */
sealed class OrderScreenContentState

object EmptyStateD : OrderScreenContentState()

object BnplAgreementMode : OrderScreenContentState()
