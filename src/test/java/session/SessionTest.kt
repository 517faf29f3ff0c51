package session

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionTest {

    @Test
    fun theStartSeesASessionUntilItIsCleared() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val file = File.createTempFile("session", ".preferences_pb").apply { delete() }
        try {
            val store = SessionIdStoreImpl(SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { file }))
            val sessionId = SessionIdUseCase(store)
            assertNull(sessionId.execute())
            store.saveSessionId("abc")
            assertEquals("abc", sessionId.execute())
            SessionManager(store).clearSession()
            assertNull(sessionId.execute())
        } finally {
            scope.cancel()
            file.delete()
        }
    }
}
