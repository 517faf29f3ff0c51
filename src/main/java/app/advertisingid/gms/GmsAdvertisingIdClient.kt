/*
 * Supplies the device's Play services advertising ID as text.
 */
package app.advertisingid.gms

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.source.StringSource

internal class GmsAdvertisingIdClient(
    private val context: Context,
) : StringSource {
    override suspend fun load(): String? = withContext(Dispatchers.IO) {
        // Null comes back both when the lookup throws and when the returned info carries no ID.
        runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        }.getOrNull()
    }
}
