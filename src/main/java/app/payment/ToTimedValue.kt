/*
 * Wraps a non-null Long into BnplSum with the given currency; a null receiver yields null.
 */
package app.payment

private suspend fun Long?.toTimedValue(currency: String?): BnplSum? =
    this?.let { BnplSum(sum = this, currency = currency) }
