package paymentmethod.compose

class SampleIndexedNullMapper<T>(
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Null content type for every index, so all rows share one recycling pool.
     */
    override fun invoke(index: Int): Any? {
        // The item is read only to check the index; all items share the default content type.
        items[index]
        return null
    }
}
