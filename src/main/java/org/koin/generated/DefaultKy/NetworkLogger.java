/*
 * Writes each URL through Logger.log under the SID_NETWORK_LOGGER tag, falling back to Android's
 * error log when that call throws.
 */
package org.koin.generated.DefaultKy;

import android.util.Log;

public final class NetworkLogger implements UrlCallback {
    public static final NetworkLogger INSTANCE = new NetworkLogger();

    @Override
    public final void onUrl(String url) {
        try {
            Logger.log("SID_NETWORK_LOGGER", url, false, 12);
        } catch (Exception e) {
            Log.e("SID_NETWORK_LOGGER", url);
        }
    }
}
