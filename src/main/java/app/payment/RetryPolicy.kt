package app.payment

/**
 * How a failed payment call is retried.
 */
interface RetryPolicy
