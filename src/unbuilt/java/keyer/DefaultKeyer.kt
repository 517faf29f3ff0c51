package keyer

import request.LoadOptions
import app.image3.FetchData

class DefaultKeyer : Keyer<FetchData> {
    /**
     * Never returns null, and data with equal toString output share one key.
     */
    override fun key(data: FetchData, options: LoadOptions): String {
        return data.toString()
    }
}
