/*
 * Opens encrypted SharedPreferences stored under the package name plus "a_store", for example
 * "com.example.appa_store".
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

class EncryptedPrefsProvider(val repository: Repository) : () -> SharedPreferences {
    /**
     * getOrThrow rethrows a failed masterKey result, so no preferences are created without a key.
     */
    override fun invoke(): SharedPreferences = EncryptedSharedPreferences.create(
        repository.appContext(),
        repository.appContext().packageName + "a_store",
        repository.masterKey().getOrThrow(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
