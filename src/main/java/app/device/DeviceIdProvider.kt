/*
 * Reads the device's ANDROID_ID from secure settings through the Context's content resolver.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceIdProvider(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun androidId(): String {
        // A missing setting becomes an empty string, so callers never receive null.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
