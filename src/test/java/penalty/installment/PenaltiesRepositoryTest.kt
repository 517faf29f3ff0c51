/*
 * Checks that PenaltiesRepositoryImpl, together with PenaltyMapper, turns the server's penalty
 * list and one penalty's details into the app's fine models. An interceptor replaces the server:
 * the list path gets a wrapper holding the one penalty JSON, any other path gets that penalty on
 * its own, and every path asked for is recorded. The test reads the list, then one penalty by id,
 * and checks both the mapped fields and the order of the two requests.
 */
package penalty.installment

import app.fines2.FineAmountKind
import app.fines2.FineState
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PenaltiesRepositoryTest {

    /**
     * One penalty shared by both answers. It is charged, has a zero commission, and was created
     * and paid on different dates, so both the dropped detail row and the event order can be
     * checked.
     */
    private val penalty = """{"penalty_id":"p1","offence_date":"2024-05-01","offence":"Speeding","amount":500,
        "commission":0,"total_amount":500,"can_be_payed":true,"can_be_disputed":false,"created_at":"2024-05-02",
        "status":{"state":"charged","name":"Paid","at":"2024-05-03"},"order":{"car":{"model":"Polo","number":"A001AA"}}}"""

    /**
     * Paths in the order they were requested; the last assertion expects the list path first, then
     * the detail path.
     */
    private val paths = mutableListOf<String>()

    // the last interceptor answers in place of the server
    private val repository = PenaltiesRepositoryImpl(
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                val path = chain.request().url.encodedPath
                paths += path
                // Any path other than the list, such as the detail path for p1, gets the bare
                // penalty object.
                val body = if (path == "/api/v1/penalties") """{"total_amount":500,"can_be_payed":true,"penalties":[$penalty]}""" else penalty
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(PenaltiesApi::class.java),
        PenaltyMapper()
    )

    @Test
    fun loadsThePenaltiesAndOneFineInDetail() = runBlocking {
        val list = repository.getPenalties()
        // The amount 500 arrives as a JSON number and is expected back as the string "500".
        assertEquals("500", list.totalAmount)
        assertEquals(listOf("p1"), list.penalties.map { it.id })
        assertEquals(FineState.CHARGED, list.penalties[0].stateType)
        assertEquals("Polo", list.penalties[0].carModelTitle)

        val details = repository.getPenaltyById("p1")
        // a zero commission drops its row; a charged fine shows its payment date after the creation date
        assertEquals(listOf(FineAmountKind.AMOUNT, FineAmountKind.TOTAL_AMOUNT), details.amount.map { it.typeV1 })
        assertEquals(listOf("2024-05-02", "2024-05-03"), details.events.map { it.value })
        assertEquals(listOf("/api/v1/penalties", "/api/v1/penalties/p1"), paths)
    }
}
