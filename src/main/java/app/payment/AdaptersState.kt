/*
 * Resolves, for each position in data, the index of the first adapter whose isForItem accepts that
 * item, caching the answer per position so repeat lookups skip the scan.
 */
package app.payment

data class AdaptersState(
    @JvmField val adapters: List<DelegateItem>,
    @JvmField val data: List<Any>,
) {

    // Adapter index per data position; -1 means not resolved yet
    private val indexCache = Array(data.size) { -1 }

    fun findAdapterIndex(position: Int): Int {
        val cachedIndex = indexCache[position]
        if (cachedIndex != -1) {
            return cachedIndex
        }

        val indexOfAdapter = adapters.indexOfFirst { adapterItem ->
            adapterItem.isForItem(data[position])
        }

        // No adapter accepts the item, so throw; nothing is cached for this position.
        if (indexOfAdapter == -1) {
            throw IllegalStateException("Provide adapter for type ${data[position]::class.java} at position: $position")
        } else {
            indexCache[position] = indexOfAdapter
            return indexOfAdapter
        }
    }
}
