package aldenex

import androidx.paging.PagingSource
import api.AldeNexService
import app.aldenex.AldeNexResponse
import app.aldenex.AldeNexResponse.AldeNexData
import app.aldenex.AldeNexResponse.AldeNexData.AldeNexItem
import app.aldenex.DrivingDetailsResponse
import app.api4.NetworkModule
import app.driving.DrivingDetails
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the trip screens rest on: the history's months across pages, where paging ends, a trip's details. */
class AldeNexRepositoryTest {

    private fun trips(month: String, count: Int, from: Int = 0) =
        AldeNexData(month, (from until from + count).map { AldeNexItem("o-$it", "2025-03-10T09:15:00+03:00", "$it ₽") })

    private class Service(val pages: Map<Int, AldeNexResponse>, val details: String = "") : AldeNexService {
        val asked = mutableListOf<Pair<Int, Int>>()
        override suspend fun fetchHistory(page: Int, pageSize: Int): Result<AldeNexResponse> {
            asked += page to pageSize
            return pages[page]?.let { Result.success(it) } ?: Result.failure(IllegalStateException("no page $page"))
        }

        override suspend fun getDrivingDetails(orderId: String): Result<DrivingDetailsResponse> =
            Result.success(NetworkModule.json.decodeFromString(DrivingDetailsResponse.serializer(), details))
    }

    @Test
    fun aMonthGoingOnOnTheNextPageHasNoSecondHeadingAndAShortPageEndsTheHistory() = runBlocking {
        val march = "2025-03-01T00:00:00+03:00"
        val service = Service(mapOf(
            // a full page (trips are counted, not months) asks for the next one
            1 to AldeNexResponse(listOf(trips(march, 30))),
            2 to AldeNexResponse(listOf(trips(march, 2, from = 30), trips("2025-02-01T00:00:00+03:00", 1, from = 32))),
        ))
        val source = AldeNexPagingSource(service)

        val first = source.load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page
        assertEquals(ZonedDateTime.parse(march), first.data.single().month)
        assertEquals(2, first.nextKey)

        val second = source.load(PagingSource.LoadParams.Append(2, 30, false)) as PagingSource.LoadResult.Page
        // March goes on under the first page's heading; February gets its own
        assertEquals(listOf(null, ZonedDateTime.parse("2025-02-01T00:00:00+03:00")), second.data.map { it.month })
        assertEquals(listOf("o-30", "o-31"), second.data.first().orders.map { it.orderId })
        // 3 trips of 30: the history ends here
        assertNull(second.nextKey)
        assertEquals(listOf(1 to 30, 2 to 30), service.asked)

        val failed = source.load(PagingSource.LoadParams.Append(3, 30, false))
        assertEquals("no page 3", (failed as PagingSource.LoadResult.Error).throwable.message)
    }

    @Test
    fun aTripsDetailsKeepTheReceiptRowsAndTheLostBenefitAsTheServerSendsThem() = runBlocking {
        val repository = AldeNexRepositoryImpl(Service(emptyMap(), """{"car":{"number":"A123BC77","model":"Kia Rio","image":"https://img.example/rio"},
            "location_start":{"timestamp":"2025-03-10T09:15:00+03:00","address":"Tverskaya 1"},
            "location_finish":{"timestamp":"2025-03-10T09:45:00+03:00","address":"Arbat 5"},
            "details":{"rows":[{"left":{"text":"Ride","icon_url":null,"color":"#212121","font_style":"Body"},
              "right":{"text":"300 ₽","icon_url":"https://img.example/coin","color":"Text/Primary","font_style":"Title 3"}}],
              "bottom_text":{"text":"Fee","icon_url":null,"color":"#757575","font_style":"Caption 1"},
              "lost_benefit":{"title":"You could have saved","state":"expanded","badge":null,"info_icon":null,
                "expanded":{"items":[[{"title":"Bonuses","value":"+30","icon":null}],[]]},"action_button":null,
                "info_details":{"title":"Loyalty","body":[{"style":"link","text":"Rules","url":"https://rules.example"}],
                  "details_button":null,"action_button":{"title":"OK"}}}}}"""))

        val details = repository.getDrivingDetails("o-1").getOrThrow()

        assertEquals(DrivingDetails.Car("A123BC77", "Kia Rio", "https://img.example/rio"), details.car)
        assertEquals("Tverskaya 1" to ZonedDateTime.parse("2025-03-10T09:15:00+03:00"), details.startLocation to details.startDate)
        assertEquals("Arbat 5", details.finishLocation)
        // left is the row's title, right its value
        assertEquals(DrivingDetails.Text("300 ₽", "https://img.example/coin", "Text/Primary", "Title 3"), details.receiptDetails.single().value)
        assertEquals("Ride", details.receiptDetails.single().title.value)
        val garmeTor = details.garmeTor!!
        assertEquals(true, garmeTor.expanded)
        // the benefit rows keep their grouping, an empty one too
        assertEquals(listOf(listOf(DrivingDetails.GarmeTor.Benefit("Bonuses", "+30", null)), emptyList()), garmeTor.benefitBlocks)
        assertEquals("OK", garmeTor.details!!.actionButtonTitle)
        assertEquals(DrivingDetails.GarmeTor.Details.TextPart.TextStyle.LINK, garmeTor.details.description!!.single().style)
        assertEquals("https://rules.example", garmeTor.details.description.single().link)
    }
}
