/*
 * Holds a fixed limit of 3, readable only through getLimit.
 */
package app.limits

object Limit {

    private const val limit = 3

    fun getLimit() = limit
}
