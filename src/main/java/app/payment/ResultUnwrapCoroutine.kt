/*
 * Returns the data carried by the given Loading value when run is called.
 */
package app.payment

class ResultUnwrapCoroutine(private val onLoading: Loading) {
    fun run(): Any? {
        val it = onLoading
        return it.data
    }
}
