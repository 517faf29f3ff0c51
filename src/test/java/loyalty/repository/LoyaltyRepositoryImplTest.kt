/*
 * Checks the loyalty repository against a fake server that answers fixed JSON for each method and
 * path. The profile must be parsed into the domain model. Turning bonus use on must send a PUT and
 * emit an update to the price formatter's observers. A task counter without a total must parse
 * with a null total. The server's recorded requests are checked as method, path and body strings.
 */
package loyalty.repository

import android.app.Application
import app.api4.FakeServer
import app.loyalty2.Loyalty
import app.loyalty4.CarPricingFormatter
import app.loyalty4.GetLoyaltyProfileUseCase
import app.loyalty4.LoyaltySpendBonusesUseCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loyalty.datasource.LoyaltyDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The loyalty profile comes from the server; switching bonus use on is sent and announced to the price views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyRepositoryImplTest {

    @Test
    fun profileIsReadAndBonusUseSent() = runBlocking {
        // Answers only the two calls below. The lambda gives null for any other request.
        val server = FakeServer { request ->
            when (request) {
                "GET /api/v3/loyalty" -> """{"balance":1200,"bonuses_state":"available","write_off_enabled":true,
                    "description":"Pay with points","syrovel_vs_bonuses_description":null,"faq_url":"https://faq",
                    "levels":[{"active":true,"image_url":"l1","title":"Silver","description":"5%",
                    "privileges":[[{"title":"Free wait","subtitle":"10 min"}]],"progress":{"current":3,"total":10}}],
                    "banner":null,"syrovel_loyalty":null,"background_image_url":null}"""
                "PUT /api/v3/loyalty/bonuses-usage" -> """{"success":true}"""
                else -> null
            }
        }
        // The repository is built on a Retrofit data source that talks only to the fake server.
        val repository = LoyaltyRepositoryImpl(server.retrofit.create(LoyaltyDataSource::class.java))

        // Goes through the use case, so its mapping to the domain profile is checked too.
        // getOrThrow fails the test if the result is a failure.
        val profile = GetLoyaltyProfileUseCase(repository)().getOrThrow()
        assertEquals(1200, profile.balance)
        assertEquals(Loyalty.BonusesState.AVAILABLE, profile.bonusesState)
        // privileges is a list of lists in the JSON, so single() is applied twice to the one
        // level's privileges.
        assertEquals(Loyalty.Level.Privilege("Free wait", "10 min"), profile.levels.single().privileges.single().single())

        // Started undispatched so that the collector subscribes before the PUT below. If it
        // started later, it could miss the emission and first() would keep waiting.
        val announced = async(start = CoroutineStart.UNDISPATCHED) { CarPricingFormatter(repository).observeUpdates().first() }
        LoyaltySpendBonusesUseCase(repository)(LoyaltySpendBonusesUseCase.Params(true))
        // The update carries Unit, so only its arrival is checked.
        assertEquals(Unit, announced.await())
        // The last recorded request must be the PUT, with the flag in its body.
        assertEquals("""PUT /api/v3/loyalty/bonuses-usage {"use_bonuses":true}""", server.requests.last())
    }

    /** A task's counter without a total keeps the rest of the programme. */
    @Test
    fun aCounterWithoutATotalIsReadAsNone() = runBlocking {
        // Answers only the info path. Both tasks lack a usable total: one has an explicit null and
        // the other has no total key.
        val server = FakeServer { request ->
            if (request == "GET /api/v3/loyalty/info") """{"title":"Programme","tasks":[
                {"title":"Ride 5 times","counter":{"current":2,"total":null}},{"title":"Invite","counter":{"current":1}}]}"""
            else null
        }
        // Calls the repository directly, without a use case in between.
        val info = LoyaltyRepositoryImpl(server.retrofit.create(LoyaltyDataSource::class.java)).getLoyaltyInfo().getOrThrow()

        assertEquals("Programme", info.title)
        // Both tasks keep their current value, even though their total is missing.
        assertEquals(listOf(2, 1), info.tasks!!.map { it.counter?.current })
        // An explicit null total and a missing total both read as null.
        assertEquals(listOf(null, null), info.tasks!!.map { it.counter?.total })
    }
}
