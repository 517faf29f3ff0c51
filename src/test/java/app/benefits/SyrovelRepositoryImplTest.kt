/*
 * Wires SyrovelRepositoryImpl to a FakeServer and an in-memory Room database. Both of its flows
 * are subscribed to before setEnabled is called. The test then checks the call's result, the first
 * value of each flow and the one request body sent.
 */
package app.benefits

import android.app.Application
import androidx.room.Room
import app.api4.FakeServer
import dalrodex.today.core.room.AppRoomDB
import database.InspectionImageDaoImpl
import garrotor.BenefitsSource
import garrotor.Toast
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import syrovel.api.SyrovelService

/** Switching bonuses on reaches the server; its toast and the update signal reach the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyrovelRepositoryImplTest {

    @Test
    fun switchingBonusesOnIsSentAndItsToastShown() = runBlocking {
        // Any other request gets null, which FakeServer answers as a 404.
        val server = FakeServer {
            if (it == "PUT /api/v3/syrovel/bonuses") """{"toast":{"title":"Bonuses on","subtitle":"Pay up to 99%"}}""" else null
        }
        // An in-memory database, so nothing outlives db.close.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDB::class.java).build()
        val repository = SyrovelRepositoryImpl(server.retrofit.create(SyrovelService::class.java), InspectionImageDaoImpl(db))
        // UNDISPATCHED runs each collector on this thread up to its first suspension, so both
        // flows are already being collected when setEnabled runs.
        val toast = async(start = CoroutineStart.UNDISPATCHED) { repository.observeState().first() }
        val update = async(start = CoroutineStart.UNDISPATCHED) { repository.observeUpdates().first() }

        assertEquals(Result.success(Unit), repository.setEnabled(true, BenefitsSource.CAR_PREVIEW))

        assertEquals(Unit, update.await())
        assertEquals(Toast("Bonuses on", "Pay up to 99%"), toast.await())
        // BenefitsSource.CAR_PREVIEW is expected in the body as "car_preview".
        assertEquals(listOf("""PUT /api/v3/syrovel/bonuses {"enabled":true,"source":"car_preview"}"""), server.requests)
        db.close()
    }
}
