/*
 * Saves a receipt and a car location through FinishOrderRepositoryImpl backed by an in-memory Room
 * database. It checks the receipt through the repository's flow and its stored copy, and checks
 * the car-location row through its DAO. It then cleans and expects both receipt sources to be
 * empty. The Retrofit API points at localhost and is not called on this path, and
 * Dispatchers.Unconfined is passed in so repository work begins on the calling thread.
 */
package app.finishorder

import android.app.Application
import androidx.room.Room
import app.api.order.OrderFinishApi
import app.errors.ErrorDispatcher
import app.order.DetailsRow
import app.order.OrderDetails
import app.order.StyledText
import carlocation.Addon
import carlocation.CarLocationResponse
import com.google.gson.Gson
import dalrodex.today.core.room.AppRoomDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Finishing an order: the receipt is kept until it is cleaned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinishOrderRepositoryImplTest {

    // not asked on this path
    private val api = Retrofit.Builder().baseUrl("http://localhost/base/")
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(OrderFinishApi::class.java)

    /**
     * allowMainThreadQueries lets the DAOs run on the test thread. The database lives only in
     * memory for this test instance.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDB::class.java)
        .allowMainThreadQueries().build()

    /**
     * All three DAOs come from the same database, so the test can read the car location directly,
     * without going through the repository.
     */
    private val repository = FinishOrderRepositoryImpl(api, Dispatchers.Unconfined, db.orderCheckDao(), Gson(),
        db.carLocationDao(), db.lastCarOrderDao(), ErrorDispatcher(emptySet()))

    @Test
    fun keepsTheReceiptAndTheCarLocationUntilCleaned() = runBlocking {
        // One row with styled left and right text. Meta(true) is read back later through
        // getActiveOrderStarted.
        val receipt = OrderDetails("Trip finished", "Thank you",
            listOf(DetailsRow(StyledText("Total", null, "#000000", "bold"), StyledText("350", null, "#000000", "regular"))),
            OrderDetails.Meta(true), null)
        val location = CarLocationResponse(true, "Where is the car?", "Mark it",
            Addon(Addon.Coordinates(55.75, 37.61), Addon.Coordinates(55.76, 37.62)))

        // The order id and the availability flag passed here surface in the flow and in the
        // car-location row.
        repository.saveOrderDetalization(receipt, location, "order-7", isCarLocationAvailable = true)

        // The flow pairs the saved receipt with the isCarLocationAvailable value.
        assertEquals(receipt to true, repository.orderDetalizationFlow.value)
        // The stored copy is a different type, so it is compared field by field through getters
        // rather than by equality.
        val stored = repository.getOrderDetalization()!!
        assertEquals("Trip finished", stored.getTitle())
        assertEquals("350", stored.getRows().single().getRight()!!.getText())
        assertTrue(stored.getMeta()!!.getActiveOrderStarted())
        assertEquals("order-7", db.carLocationDao().getCarLocation().orderId)

        // cleanChecks empties both the flow value and the stored receipt.
        repository.cleanChecks()

        assertNull(repository.orderDetalizationFlow.value)
        assertNull(repository.getOrderDetalization())
    }
}
