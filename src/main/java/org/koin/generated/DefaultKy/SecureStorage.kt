package org.koin.generated.DefaultKy

import android.content.Context
import androidx.security.crypto.MasterKey

/**
 * The ID SDK's secure storage owner: the app context and the master key that its encrypted
 * preference files (`*at_store`, `*a_store`) are opened with. A key that cannot be made is kept as
 * the failure, which the opener rethrows.
 */
class SecureStorage(val context: Context) {
    val masterKey: Result<MasterKey> by lazy {
        runCatching { MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build() }
    }

    fun appContext(): Context = context
    fun masterKey(): Result<MasterKey> = masterKey
}

typealias Repository = SecureStorage

/** Its name in `EncryptedPrefsFactory`. */
typealias AsyncSource = SecureStorage
