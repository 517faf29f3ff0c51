package app.fines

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

/** The third penalty version: every page of fines is read and mapped, and kept until a forced refresh. */
class FinesRepositoryImplTest {

    @Test
    fun readsAllPagesAndKeepsThemUntilForced() = runBlocking {
        val requests = mutableListOf<String>()
        val api = Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                val url = chain.request().url
                requests += "${url.encodedPath}?${url.query}"
                val page = url.queryParameter("page")
                val body = """{"total_amount":"150000","can_be_payed":true,"meta":{"total_pages":"2"},"data":[
                    {"id":"f$page","offence_date":"2026-11-0${page}T10:00:00Z","amount":"75000",
                     "car":{"model":"Kia Rio","number":"а123вс77"},"fine_type":{"short_display_name":"Speeding"},
                     "status":{"state":"waiting_for_payment","name":"To pay"}}]}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(FinesApi::class.java)
        val repository = FinesRepositoryImpl(api, FineMapper())

        val fines = repository.getPenalties(forceRefresh = false)!!
        assertEquals(listOf("f1", "f2"), fines.penalties.map { it.id })
        assertEquals("Speeding", fines.penalties[0].typeNameV3)
        assertEquals(FineState.WAITING_FOR_PAYMENT, fines.penalties[0].stateType)
        assertEquals("150000", fines.totalAmount)

        repository.getPenalties(forceRefresh = false)
        assertEquals(2, requests.size)
        repository.getPenalties(forceRefresh = true)
        assertEquals(listOf("/api/v3/fines?limit=20&page=1", "/api/v3/fines?limit=20&page=2"), requests.takeLast(2))
    }
}
