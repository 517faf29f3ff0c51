/*
 * Declares a single-method listener through which callers receive a raised Exception.
 */
package app.callback

interface ErrorCallback {
    fun onError(exception: Exception)
}
