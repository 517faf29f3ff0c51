/*
 * Builds encrypted SharedPreferences for session storage, named after the app package and
 * protected by the holder's master key.
 */
package app.payment

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SessionPreferencesProvider(
    private val holder: WalletPresenter
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        val context = this.holder.context
        // No separator is added, so a package a.b yields the file name a.bsession_store.
        val str = context.getPackageName() + "session_store"
        // If the key can't be obtained, getOrThrow throws here and no preferences are opened.
        val masterKey: MasterKey = holder.masterKey.getOrThrow()
        // AES256-SIV is deterministic, so a given key name always maps to the same stored entry;
        // values use AES256-GCM.
        return EncryptedSharedPreferences.create(
            context,
            str,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
