/*
 * Builds EncryptedSharedPreferences on each call, with a file name made from the app package name
 * followed by "at_store", AES256-SIV key encryption and AES256-GCM value encryption.
 * masterKey.getOrThrow() rethrows the stored failure if the key could not be created.
 */
package org.koin.generated.DefaultKy

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import kotlin.jvm.internal.Lambda

class EncryptedPrefsFactory(
  val source: AsyncSource,
) : Lambda<SharedPreferences>(0), Function0<SharedPreferences> {
  public override operator fun invoke(): SharedPreferences =
      EncryptedSharedPreferences.create(source.context, "${source.context.packageName}at_store",
          source.masterKey.getOrThrow(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
}
