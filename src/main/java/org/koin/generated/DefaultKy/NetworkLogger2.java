package org.koin.generated.DefaultKy;

import android.util.Log;

public final class NetworkLogger2 implements UrlCallback {
    public static final NetworkLogger2 INSTANCE = new NetworkLogger2();

    @Override
    public final void onUrl(String url) {
        try {
            // Logs the URL under the SID_NETWORK_LOGGER tag through the SDK logger.
            Logger.log("SID_NETWORK_LOGGER", url, false, 12);
        } catch (Exception e) {
            // Fall back to the platform log when the SDK logger fails
            Log.e("SID_NETWORK_LOGGER", url);
        }
    }
}
