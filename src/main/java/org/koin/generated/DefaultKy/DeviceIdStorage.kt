package org.koin.generated.DefaultKy

import android.content.Context

/** Keeps the device id that DeviceIdProvider computed, so it is computed once per install. */
class DeviceIdStorage : WebAuthMarker {

    fun read(context: Context): String = prefs(context).getString(KEY, null).orEmpty()

    fun write(context: Context, deviceId: String) {
        prefs(context).edit().putString(KEY, deviceId).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("sid_device", Context.MODE_PRIVATE)

    private companion object {
        const val KEY = "device_id"
    }
}
