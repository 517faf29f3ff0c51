/*
 * Factory that opens encrypted SharedPreferences for the config's context, using its master key.
 */
package app.payment

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

class EncryptedPrefsProvider(private val thisRef: PrefsConfig) : () -> SharedPreferences? {
    /**
     * The file name is the package name with "at_store" appended; getOrThrow makes invoke throw
     * when the master key is unavailable.
     */
    override fun invoke() = EncryptedSharedPreferences.create(
            thisRef.context,
            thisRef.context.packageName + "at_store",
            thisRef.masterKey.getOrThrow(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
