package offer

import activities.map.domain.SaveLastOfferIdUseCase
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer the rider was last shown is kept and read back for the booking. */
@RunWith(RobolectricTestRunner::class)
class OfferRepositoryImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theSavedOfferIsReadBackForTheBooking() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val repository = OfferRepositoryImpl(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "offer.preferences_pb") })
        assertNull(repository.fetchLastOfferId())

        SaveLastOfferIdUseCase(repository, scope)("offer-1").join()
        SaveLastOfferIdUseCase(repository, scope)("offer-2").join()

        assertEquals("offer-2", repository.fetchLastOfferId())
        scope.cancel()
    }
}
