/*
 * Builds encrypted SharedPreferences for session data, with AES256-SIV for keys and AES256-GCM for
 * values.
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import kotlin.jvm.internal.Lambda

internal class SessionStoreProvider(private val context: SessionContext) : Lambda<SharedPreferences>(0), () -> SharedPreferences {
    /**
     * The file name is the package name directly followed by the suffix; a failed master-key
     * Result rethrows its error here.
     */
    override fun invoke(): SharedPreferences =
        EncryptedSharedPreferences
            .create(
                SessionContext.appContext(context),
                SessionContext.appContext(context).packageName + "session_store",
                SessionContext.masterKey(context).getOrThrow(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
}
