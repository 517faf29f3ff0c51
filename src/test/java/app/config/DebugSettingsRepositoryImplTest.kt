/*
 * Runs DebugSettingsRepositoryImpl over a preferences DataStore in a fresh temporary directory. It
 * checks the base URL with nothing saved, then saves a pair of endpoints and one feature toggle
 * and reads back the base URL, the list of environment choices and the feature flags.
 */
package app.config

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.DebugFeature
import app.api4.DebugFeatureToggleState
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebugSettingsRepositoryImplTest {

    @Test
    fun switchesTheEnvironmentAndKeepsFeatureToggles() {
        val dir = Files.createTempDirectory("debug-settings").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // The DataStore works on scope, which is cancelled in finally before its directory is
            // deleted.
            val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") }
            val repository = DebugSettingsRepositoryImpl(store)
            val stage = "https://api-stage.carsharing-tech.example/"

            // nothing saved: the first demo environment
            assertEquals("https://demo-cs.carsharing.example/", repository.getDebugBaseUrl())
            // The saves finish inside runBlocking, so the reads below see them.
            runBlocking {
                repository.saveEndpoints(stage, "https://demo-bot.carsharing.example/")
                repository.saveFeatures(listOf(DebugFeatureToggleState(DebugFeature.PENALTY, true)))
            }

            assertEquals(stage, repository.getDebugBaseUrl())
            // Each choice pairs a base URL with a second endpoint; the saved pair is expected
            // first.
            val choices = repository.getExtraHeaders()
            // the chosen environment comes first and is not offered twice
            assertEquals(stage to "https://demo-bot.carsharing.example/", choices.first())
            assertEquals(1, choices.count { it.first == stage })
            // The expected number of choices is fixed at 8 and includes the saved one only once.
            assertEquals(8, choices.size)
            assertTrue(repository.isFeatureEnabled(DebugFeature.PENALTY))
            // A feature never saved is expected to read as disabled.
            assertFalse(repository.isFeatureEnabled(DebugFeature.SUPERCASCO))
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
