package app.payment

// Parts of the payment SDK's session state (PaymentState) that no file holds. The SDK is never opened
// (the SPaySdkApp stand-in is never ready), so each has only what its first-commit users call.

/** The helper scenario's state that a payment session starts with and a full reset restores. */
class HelperScenarioState

/** The session's helper of the payment in parts. */
class BnplHelper

/**
 * The step of a payment whose answers [PaymentState.resetForStep] clears, by ordinal: the session,
 * the list of cards, the plan of the payment in parts, the order, all of them (BnplSessionReset
 * passes ALL), and the merchant's data alone.
 */
enum class LoadingPhase { SESSION, LIST_OF_CARDS, PAYMENT_PLAN, ORDER, ALL, MERCHANT_DATA }
