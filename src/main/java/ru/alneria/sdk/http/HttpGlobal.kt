package ru.alneria.sdk.http

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future

/**
 * Holds a single native entry point; the download result arrives asynchronously through the
 * returned Future.
 */
public object HttpGlobal {
    /// Downloads the data at the given url using the passed Context
    @JvmStatic
    @JvmName("\$downloadData")
    public external fun downloadData(context: Context, url: String): Future<ByteArray>

}
