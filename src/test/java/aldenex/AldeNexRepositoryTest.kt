/*
 * Checks AldeNexPagingSource against a fake service that serves fixed pages by number and records
 * every page and page size it is asked for. One test makes three loads in order: a refresh, an
 * append of page 2, then an append of a page the fake does not have. It checks the month headings,
 * the next keys and the error result. Trips differ only in their ids and month strings, so an
 * assertion on ids shows which page a trip came from.
 */
package aldenex

import androidx.paging.PagingSource
import api.AldeNexService
import app.aldenex.AldeNexResponse
import app.aldenex.AldeNexResponse.AldeNexData
import app.aldenex.AldeNexResponse.AldeNexData.AldeNexItem
import app.aldenex.DrivingDetailsResponse
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rule the trip history rests on: the history's months across pages, and where paging ends. */
class AldeNexRepositoryTest {

    /**
     * Builds one month's group of count trips, numbered upward from from: from = 30 and count = 2
     * give "o-30" and "o-31", so ids stay unique across pages.
     */
    private fun trips(month: String, count: Int, from: Int = 0) =
        AldeNexData(month, (from until from + count).map { AldeNexItem("o-$it", "2025-03-10T09:15:00+03:00", "$it ₽") })

    /**
     * Answers fetchHistory from pages and returns a failure with "no page N" for a missing key;
     * asked keeps the calls in order.
     */
    private class Service(val pages: Map<Int, AldeNexResponse>) : AldeNexService {
        val asked = mutableListOf<Pair<Int, Int>>()
        override suspend fun fetchHistory(page: Int, pageSize: Int): Result<AldeNexResponse> {
            asked += page to pageSize
            return pages[page]?.let { Result.success(it) } ?: Result.failure(IllegalStateException("no page $page"))
        }

        // Throws if called, so the test fails should paging ever ask for a trip's details.
        override suspend fun getDrivingDetails(orderId: String): Result<DrivingDetailsResponse> = error("not asked")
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

        // A null refresh key starts at page 1, as service.asked shows below.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page
        assertEquals(ZonedDateTime.parse(march), first.data.single().month)
        // Thirty trips fill the load size of 30, so the source asks for page 2.
        assertEquals(2, first.nextKey)

        val second = source.load(PagingSource.LoadParams.Append(2, 30, false)) as PagingSource.LoadResult.Page
        // March goes on under the first page's heading; February gets its own
        assertEquals(listOf(null, ZonedDateTime.parse("2025-02-01T00:00:00+03:00")), second.data.map { it.month })
        assertEquals(listOf("o-30", "o-31"), second.data.first().orders.map { it.orderId })
        // 3 trips of 30: the history ends here
        assertNull(second.nextKey)
        // Each load asks once, with the load size as page size.
        assertEquals(listOf(1 to 30, 2 to 30), service.asked)

        // The fake has no page 3: the failure is expected back as LoadResult.Error carrying the
        // fake's exception, not thrown out of load.
        val failed = source.load(PagingSource.LoadParams.Append(3, 30, false))
        assertEquals("no page 3", (failed as PagingSource.LoadResult.Error).throwable.message)
    }
}
