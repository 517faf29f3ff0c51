/*
 * Loads trip history page by page from the service for a Paging pager, turning each response day
 * into an AldeNex with its trips. load picks the page number, fetches it, maps it through
 * mapTrips, mapDay and mapTrip, and decides whether another page follows. lastDate is shared by
 * every load of one instance, so a day whose date string equals the previous mapped day's, even
 * across a page boundary, gets a null month.
 */
package aldenex

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.AldeNexService
import app.driving.AldeNex
import app.aldenex.AldeNexResponse
import java.time.ZonedDateTime

internal class AldeNexPagingSource(
    private val aldeNexService: AldeNexService
) : PagingSource<Int, AldeNex>() {

    // Date of the last mapped day; a day with the same date gets no date of its own
    private var lastDate: String? = null

    /**
     * Returns null so a refresh starts again from the first page, as pages only load forward.
     */
    override fun getRefreshKey(state: PagingState<Int, AldeNex>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AldeNex> {
        // The first load has no key, so it fetches page 1.
        val pageNumber = params.key ?: 1

        val result = aldeNexService.fetchHistory(
            page = pageNumber,
            pageSize = params.loadSize
        )
        return if (result.isSuccess) {
            val history = result.getOrThrow()
            val data = mapTrips(history)
            // Counts trips across all days, not days: with loadSize 30, 30 trips give nextKey
            // pageNumber + 1, while 12 trips give null and end paging.
            val loadSize = data.flatMap { it.orders }.size
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (loadSize < params.loadSize) null else pageNumber + 1
            )
        } else {
            // A failed Result always holds its exception, so the non-null assertion holds here.
            LoadResult.Error(result.exceptionOrNull()!!)
        }
    }

    private fun mapTrips(model: AldeNexResponse): List<AldeNex> = model.orders.map { mapDay(it) }

    private fun mapDay(day: AldeNexResponse.AldeNexData): AldeNex {
        // Dates are compared as raw strings before parsing, so days "A", "A", "B" map to months A,
        // null, B.
        val date = day.date.takeIf { it != lastDate }?.let {
            lastDate = it
            ZonedDateTime.parse(it)
        }
        val trips = day.orders.map { mapTrip(it) }
        return AldeNex(
            month = date,
            orders = trips
        )
    }

    private fun mapTrip(item: AldeNexResponse.AldeNexData.AldeNexItem): AldeNex.AldeNexItem = AldeNex.AldeNexItem(
        orderId = item.orderId,
        date = ZonedDateTime.parse(item.startedAt),
        price = item.amount,
    )
}
