package app.payment

/** A result of the order-and-cards step (HelpersState2, ShowCreateOtpSdkResultError ...). */
abstract class OrderCardsResult
