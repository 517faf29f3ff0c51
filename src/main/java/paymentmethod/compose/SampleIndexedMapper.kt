/*
 * Adapts an index-and-item key function to a plain index lookup.
 */
package paymentmethod.compose

class SampleIndexedMapper<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
