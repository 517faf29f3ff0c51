/*
 * Each call opens a new EncryptedSharedPreferences file named from the package name plus a suffix.
 * Keys use AES256-SIV and values AES256-GCM, and a failed master key is rethrown.
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

class SecurePrefsLambda(val storage: SecureStorage) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return EncryptedSharedPreferences.create(storage.context, "${storage.context.packageName}at_store", storage.masterKey.getOrThrow(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }
}
