package org.koin.generated.DefaultKy

import android.content.Context
import android.content.SharedPreferences

/** Opens one of the SDK's preference files, retrying a failed open (`SharedPrefsProvider` holds the bodies). */
interface ProviderHolder {
    fun openPreferences(context: Context, prefsName: String, openPrefs: () -> SharedPreferences): SharedPreferences? =
        SharedPrefsProvider.openPreferences(this, context, prefsName, openPrefs)

    fun openPreferencesWithRetry(context: Context, prefsName: String, tryCount: Int, openPrefs: () -> SharedPreferences): SharedPreferences? =
        SharedPrefsProvider.openPreferencesWithRetry(this, context, prefsName, tryCount, openPrefs)
}
