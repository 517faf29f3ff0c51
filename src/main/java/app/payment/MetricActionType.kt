package app.payment

/**
 * The kind of an analytics metric that the payment SDK sends.
 */
enum class MetricActionType {
    SC,
    MAC,
    TOUCH,
    LCStart,
    LCEnd,
}
