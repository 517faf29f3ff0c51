package photosearch

// Content type of each lazy list item; always null.
class PhotoItemGetter(private val photos: List<*>) : (Int) -> Any? {
    fun getItem(index: Int): Any? {
        // Reading photos[index] throws if index is out of range; the value itself is discarded.
        photos[index]
        return null
    }

    override fun invoke(index: Int): Any? {
        return getItem(index)
    }
}
