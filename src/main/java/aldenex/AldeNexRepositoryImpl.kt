/*
 * Backs the repository with the service. Paged history runs through a Pager that builds a fresh
 * AldeNexPagingSource whenever its factory is called. Driving details are fetched as a Result, and
 * only a success is mapped, through a tree of private mappers with one per nested response type.
 * Optional response parts stay null, and lists keep their order and nesting.
 */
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

    /**
     * Paging needs a new source after each invalidation, and a new instance also starts with
     * lastDate null.
     */
    private fun createPagingSource(): PagingSource<Int, AldeNex> = AldeNexPagingSource(aldeNexService)

    /**
     * initialLoadSize equals pageSize, so every load asks for 30 and the paging source's count
     * check reads the same way on every page. prefetchDistance 1 requests the next page only when
     * access comes within one item of the loaded end.
     */
    override fun getPagingData(): Flow<PagingData<AldeNex>> = Pager(
        config = PagingConfig(
            pageSize = 30,
            prefetchDistance = 1,
            initialLoadSize = 30
        ),
        pagingSourceFactory = { createPagingSource() }
    ).flow

    override suspend fun getDrivingDetails(orderId: String): Result<DrivingDetails> {
        // Result.map passes a failure through unchanged, but an exception thrown while mapping,
        // such as a parse error, is rethrown rather than wrapped.
        return aldeNexService.getDrivingDetails(orderId).map { mapDrivingDetails(it) }
    }

    /**
     * Start and finish times must be ISO date-time strings with an offset or zone, or
     * ZonedDateTime.parse throws. The bottom text reuses the same text mapping as the receipt
     * cells, and garmeTor is null when the response has none.
     */
    private fun mapDrivingDetails(details: DrivingDetailsResponse): DrivingDetails {
        return DrivingDetails(
            startLocation = details.locationStart.address,
            startDate = ZonedDateTime.parse(details.locationStart.time),
            finishLocation = details.locationFinish.address,
            finishDate = ZonedDateTime.parse(details.locationFinish.time),
            car = details.car.let { mapSummary(it) },
            receiptDetails = details.details.rows.map { mapPair(it) },
            serviceFeeInfo = mapRange(details.details.bottomText),
            garmeTor = details.details.garmeTor?.let { mapDetail(it) }
        )
    }

    private fun mapSummary(x: DrivingDetailsResponse.Car): DrivingDetails.Car {
        return DrivingDetails.Car(
            number = x.number,
            model = x.model,
            photoUrl = x.image
        )
    }

    /**
     * Each receipt row keeps its left cell as the title and its right cell as the value.
     */
    private fun mapPair(x: ReceiptDetails): DrivingDetails.ReceiptDetails {
        return DrivingDetails.ReceiptDetails(
            title = mapRange(x.left),
            value = mapRange(x.right)
        )
    }

    /**
     * Fields are copied as they are, with no defaults filled in.
     */
    private fun mapRange(x: DetailsItem): DrivingDetails.Text {
        return DrivingDetails.Text(
            value = x.text,
            iconUrl = x.icon,
            color = x.color,
            font = x.font
        )
    }

    /**
     * expanded is true only for the EXPANDED state and false for every other state. Badge, action
     * button and details stay null when absent, but the expanded benefit rows are always mapped.
     */
    private fun mapDetail(x: GarmeTor): DrivingDetails.GarmeTor {
        return DrivingDetails.GarmeTor(
            title = x.title,
            expanded = x.state == GarmeTor.GarmeTorState.EXPANDED,
            badge = x.badge?.let { mapLegend(it) },
            infoIcon = x.infoIcon,
            actionButton = x.actionButton?.let { mapCheckpoint(it) },
            benefitBlocks = mapRows(x.expanded),
            details = x.details?.let { mapBlock(it) }
        )
    }

    private fun mapCheckpoint(x: GarmeTorActionButton): DrivingDetails.GarmeTor.ActionButton {
        return DrivingDetails.GarmeTor.ActionButton(
            title = x.title,
            link = x.link
        )
    }

    private fun mapLegend(x: GarmeTorBadge): DrivingDetails.GarmeTor.Badge {
        return DrivingDetails.GarmeTor.Badge(
            text = x.text,
            icon = x.icon
        )
    }

    /**
     * Keeps the two-level nesting: each inner list stays a separate group in the same order, and
     * empty groups are kept.
     */
    private fun mapRows(x: GarmeTorExpanded): List<List<DrivingDetails.GarmeTor.Benefit>> {
        return x.items.map { item ->
            item.map { mapLink(it) }
        }
    }

    private fun mapLink(x: GarmeTorExpandedBenefit): DrivingDetails.GarmeTor.Benefit {
        return DrivingDetails.GarmeTor.Benefit(
            description = x.description,
            icon = x.icon,
            value = x.value
        )
    }

    /**
     * A missing description stays null rather than becoming an empty list. Only the action
     * button's title is read.
     */
    private fun mapBlock(x: GarmeTorDetails): DrivingDetails.GarmeTor.Details {
        return DrivingDetails.GarmeTor.Details(
            title = x.title,
            description = x.description?.map { mapText(it) },
            detailsButton = x.detailsButton?.let { mapBadge(it) },
            actionButtonTitle = x.actionButton?.title
        )
    }

    private fun mapBadge(x: GarmeTorDetailsButton): DrivingDetails.GarmeTor.Details.DetailsButton {
        return DrivingDetails.GarmeTor.Details.DetailsButton(
            title = x.title,
            link = x.link
        )
    }

    private fun mapText(x: GarmeTorTextPart): DrivingDetails.GarmeTor.Details.TextPart {
        return DrivingDetails.GarmeTor.Details.TextPart(
            style = mapStyle(x.style),
            text = x.text,
            link = x.link
        )
    }

    /**
     * The when is exhaustive over the enum, so a new TextStyle2 constant will not compile until it
     * is mapped here. Each style maps to the constant of the same name.
     */
    private fun mapStyle(style: GarmeTorTextPart.TextStyle2): DrivingDetails.GarmeTor.Details.TextPart.TextStyle = when(style){
        GarmeTorTextPart.TextStyle2.REGULAR -> DrivingDetails.GarmeTor.Details.TextPart.TextStyle.REGULAR
        GarmeTorTextPart.TextStyle2.BOLD -> DrivingDetails.GarmeTor.Details.TextPart.TextStyle.BOLD
        GarmeTorTextPart.TextStyle2.LINK -> DrivingDetails.GarmeTor.Details.TextPart.TextStyle.LINK
    }

}
