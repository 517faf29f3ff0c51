/*
 * Exercises CarLocationRepositoryImpl with an in-memory Room database, a DataStore file in a
 * temporary folder, and an OkHttp interceptor that answers every CarLocationApi call with one
 * fixed JSON. It checks the availability request and that a saved finish point stays in the store
 * until removed. It also checks that sending the point posts a GeoJSON Feature, and that a row
 * written through the DAO is what getCarLocation returns.
 */
package carlocation

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import carlocation.Point as Feature
import dalrodex.today.carlocation.data.db.CarLocationEntity
import dalrodex.today.core.room.AppRoomDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinishLocationTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Shared by every call of the test, in call order.
     */
    private val requests = mutableListOf<String>()

    // the interceptor answers in place of the server and records each call with its body
    private val api = Retrofit.Builder().baseUrl("http://localhost/base/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            // The body is copied into a buffer to be recorded; a GET has none, which leaves an
            // empty string and a trailing space.
            val body = request.body?.let { Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8() }.orEmpty()
            requests += "${request.method} ${request.url.encodedPath} $body"
            // The same answer for every path, so it serves both the availability check and the
            // finish post.
            val answer = """{"isAvailable":true,"title":"Where is the car?","description":"Mark it","buttons":{}}"""
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(CarLocationApi::class.java)

    @Test
    fun marksWhereTheCarIsParkedAndKeepsItUntilSent() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDB::class.java)
            .allowMainThreadQueries().build()
        val repository = CarLocationRepositoryImpl(api, db.carLocationDao(), Gson(),
            PreferenceDataStoreFactory.create { File(folder.root, "car.preferences_pb") })
        val feature = Feature(
            properties = Properties("Tverskaya 1", "Moscow", "Russia", "Moscow", "Home"),
            geometry = Geometry(coordinates = listOf(37.61, 55.75)),
        )

        assertEquals(true, repository.isFinishLocationAvailable("o1").isAvailable)
        // The recorded path lacks the base url's /base/ segment, so this call's path is absolute,
        // while the finish post's is relative to the base.
        assertEquals("GET /api/v2/orders/o1/finish-location-available ", requests[0])

        // Saving keeps the order id with the point, and the store's flow then gives the pair.
        repository.saveCarLocationBody("o1", feature)
        assertEquals("o1" to feature, repository.getCarLocationBodies().first())
        repository.finishCarLocation("o1", feature)
        // The Point's [lon, lat] = [37.61, 55.75] and its five Properties fields are written in
        // order as address, city, country, region and name, with the Feature and Point type fields
        // added.
        assertEquals("POST /base/api/v2/orders/o1/finish-location " +
            """{"type":"Feature","geometry":{"type":"Point","coordinates":[37.61,55.75]},"properties":{"address":"Tverskaya 1","city":"Moscow","country":"Russia","region":"Moscow","name":"Home"}}""",
            requests[1])
        repository.removeCarLocationBody()
        assertNull(repository.getCarLocationBodies().first())

        // Written straight through the DAO with id 1 and order o1, so getCarLocation reads what
        // the database holds.
        db.carLocationDao().insert(CarLocationEntity(1, "o1", "Where is the car?", "Mark it", "Send", "#00AA00", "Later", "#FFFFFF"))
        assertEquals("o1", repository.getCarLocation()?.orderId)
        repository.clearCarLocations()
        db.close()
    }
}
