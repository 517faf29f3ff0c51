package keyer

import coil3.request.Options as LoadOptions
import coil3.Uri as FetchData

class DefaultKeyer : Keyer<FetchData> {
    /**
     * Never returns null, and data with equal toString output share one key.
     */
    override fun key(data: FetchData, options: LoadOptions): String {
        return data.toString()
    }
}
