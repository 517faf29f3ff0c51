/*
 * Creates the preferences DataStore kept in the "common" file. On first use it migrates the
 * session id key from the "temp_storage" shared preferences, and it falls back to empty
 * preferences if the file is corrupt.
 */
package storage

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

interface SessionStorageModule {

    companion object Provider {

        /**
         * Each call builds a new DataStore over the same file. DataStore rejects more than one
         * active instance per file in a process, so this must be called once and its result
         * reused.
         */
        fun createDataStore(context: Context): DataStore<Preferences> {
            return PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyDataOnCorruption(it) },
                // Moves the session id over from the "temp_storage" shared preferences.
                migrations = listOf(
                    SharedPreferencesMigration(context, "temp_storage", setOf("SESSION_ID_KEY")),
                ),
                produceFile = { context.commonDataFile() },
            )
        }

        /**
         * Discards every stored value, including the session id, when the file cannot be read; the
         * exception itself is ignored.
         */
        private fun emptyDataOnCorruption(
            @Suppress("UNUSED_PARAMETER") exception: CorruptionException,
        ) = emptyPreferences()

        /**
         * preferencesDataStoreFile resolves to "common.preferences_pb" under the app's
         * files/datastore directory.
         */
        private fun Context.commonDataFile(): File {
            return preferencesDataStoreFile("common")
        }
    }
}
