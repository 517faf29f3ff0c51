package aldenex

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import api.AldeNexService
import app.driving.DrivingDetails
import app.driving.AldeNex
import app.aldenex.DrivingDetailsResponse
import app.aldenex.DrivingDetailsResponse.Details.DetailsItem
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorActionButton
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorBadge
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorDetails
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorDetails.GarmeTorDetailsButton
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorDetails.GarmeTorTextPart
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorExpanded
import app.aldenex.DrivingDetailsResponse.Details.GarmeTor.GarmeTorExpanded.GarmeTorExpandedBenefit
import app.aldenex.DrivingDetailsResponse.Details.ReceiptDetails
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow

class AldeNexRepositoryImpl(
    private val aldeNexService: AldeNexService
) : AldeNexRepository {

    private fun createPagingSource(): PagingSource<Int, AldeNex> = AldeNexPagingSource(aldeNexService)

    /**
     * Each refresh gets a new paging source, so the date grouping starts over. A prefetch distance
     * of 1 fetches the next page only when the last item nears the screen.
     */
    override fun getPagingData(): Flow<PagingData<AldeNex>> = Pager(
        config = PagingConfig(
            pageSize = 30,
            prefetchDistance = 1,
            initialLoadSize = 30
        ),
        pagingSourceFactory = { createPagingSource() }
    ).flow

    /**
     * A service failure passes through unchanged; mapping runs only on success. A date string that
     * doesn't parse throws instead of becoming a failed Result.
     */
    override suspend fun getDrivingDetails(orderId: String): Result<DrivingDetails> {
        return aldeNexService.getDrivingDetails(orderId).map { mapDrivingDetails(it) }
    }

    /**
     * Both dates must be ISO zoned date-time strings, or the parse throws.
     */
    private fun mapDrivingDetails(details: DrivingDetailsResponse): DrivingDetails {
        return DrivingDetails(
            pickUpAddress = details.locationStart.location,
            pickUpDate = ZonedDateTime.parse(details.locationStart.date),
            dropOffAddress = details.locationFinish.location,
            dropOffDate = ZonedDateTime.parse(details.locationFinish.date),
            car = details.car.let { mapSummary(it) },
            detailsList = details.details.rows.map { mapPair(it) },
            serviceFee = mapRange(details.details.bottomText),
            garmeTor = details.details.garmeTor?.let { mapDetail(it) }
        )
    }

    private fun mapSummary(x: DrivingDetailsResponse.Car): DrivingDetails.Car {
        return DrivingDetails.Car(
            carNumber = x.number,
            model = x.model,
            url = x.image
        )
    }

    private fun mapPair(x: ReceiptDetails): DrivingDetails.ReceiptDetails {
        return DrivingDetails.ReceiptDetails(
            left = mapRange(x.left),
            right = mapRange(x.right)
        )
    }

    private fun mapRange(x: DetailsItem): DrivingDetails.Text {
        return DrivingDetails.Text(
            text = x.text,
            icon = x.icon,
            color = x.color,
            style = x.font
        )
    }

    /**
     * Any state other than EXPANDED maps to collapsed.
     */
    private fun mapDetail(x: GarmeTor): DrivingDetails.GarmeTor {
        return DrivingDetails.GarmeTor(
            title = x.title,
            isExpanded = x.state == GarmeTor.GarmeTorState.EXPANDED,
            legend = x.badge?.let { mapLegend(it) },
            info = x.infoIcon,
            checkpoint = x.actionButton?.let { mapCheckpoint(it) },
            block = mapRows(x.expanded),
            details = x.details?.let { mapBlock(it) }
        )
    }

    private fun mapCheckpoint(x: GarmeTorActionButton): DrivingDetails.GarmeTor.ActionButton {
        return DrivingDetails.GarmeTor.ActionButton(
            title = x.title,
            url = x.link
        )
    }

    private fun mapLegend(x: GarmeTorBadge): DrivingDetails.GarmeTor.Badge {
        return DrivingDetails.GarmeTor.Badge(
            text = x.text,
            icon = x.icon
        )
    }

    /**
     * Keeps the nested grouping: each inner list maps to its own list of benefits, so empty inner
     * lists stay empty.
     */
    private fun mapRows(x: GarmeTorExpanded): List<List<DrivingDetails.GarmeTor.Benefit>> {
        return x.items.map { item ->
            item.map { mapLink(it) }
        }
    }

    private fun mapLink(x: GarmeTorExpandedBenefit): DrivingDetails.GarmeTor.Benefit {
        return DrivingDetails.GarmeTor.Benefit(
            title = x.description,
            icon = x.icon,
            cost = x.value
        )
    }

    /**
     * Of the details action button, only the title is kept; a missing body stays null rather than
     * becoming an empty list.
     */
    private fun mapBlock(x: GarmeTorDetails): DrivingDetails.GarmeTor.Details {
        return DrivingDetails.GarmeTor.Details(
            title = x.title,
            text = x.body?.map { mapText(it) },
            badge = x.detailsButton?.let { mapBadge(it) },
            checkpoint = x.actionButton?.title
        )
    }

    private fun mapBadge(x: GarmeTorDetailsButton): DrivingDetails.GarmeTor.Details.DetailsButton {
        return DrivingDetails.GarmeTor.Details.DetailsButton(
            title = x.title,
            url = x.link
        )
    }

    private fun mapText(x: GarmeTorTextPart): DrivingDetails.GarmeTor.Details.TextPart {
        return DrivingDetails.GarmeTor.Details.TextPart(
            style = mapStyle(x.style),
            text = x.text,
            url = x.url
        )
    }

    /**
     * The when has no else branch, so a new response style fails to compile here until it is
     * mapped.
     */
    private fun mapStyle(style: GarmeTorTextPart.TextStyle): DrivingDetails.GarmeTor.Details.TextPart.TextStyle = when(style){
        GarmeTorTextPart.TextStyle.REGULAR -> DrivingDetails.GarmeTor.Details.TextPart.TextStyle.REGULAR
        GarmeTorTextPart.TextStyle.BOLD -> DrivingDetails.GarmeTor.Details.TextPart.TextStyle.BOLD
        GarmeTorTextPart.TextStyle.LINK -> DrivingDetails.GarmeTor.Details.TextPart.TextStyle.LINK
    }

}
