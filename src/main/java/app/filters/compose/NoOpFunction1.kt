/*
 * A shared function object that ignores its argument and always returns null.
 */
package app.filters.compose

object NoOpFunction1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
