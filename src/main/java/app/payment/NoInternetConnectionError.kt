/*
 * Route carrying a suspend callback as its only value.
 */
package app.payment

internal data class NoInternetConnectionError(val caller: suspend () -> Unit) : BaseRoute()
