package ru.alneria.sdk.road_events

import android.content.Context
import android.graphics.Bitmap
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import ru.alneria.sdk.Channel
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map

/**
 * What [RoadEventCard] shows of one event: its texts, its photo fitted to the photo view's size,
 * and one button model per vote, plus a remove button when the user may remove the event.
 */
internal class RoadEventCardModel(
    event: RoadEvent,
    photoSize: StatefulChannel<ScreenSize>,
    context: Context,
) : AutoCloseable {
    private val coroutineScope = MainScope()
    private val timeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    val name: String = event.type.toUiString(context)
    val description: String? = event.description.takeIf { it.isNotEmpty() }
    val lanes: String? = event.lanes.takeIf { it.isNotEmpty() }?.joinToString { context.getString(it.toStringId()) }
    val schedule: String? = listOfNotNull(
        event.startTime?.let { context.getString(R.string.dgis_road_event_from) + " " + timeFormat.format(it) },
        event.finishTime?.let { context.getString(R.string.dgis_road_event_until) + " " + timeFormat.format(it) },
    ).takeIf { it.isNotEmpty() }?.joinToString(" ")
    val creationTime: String = timeFormat.format(event.creationTime)
    val author: String = event.author?.name.orEmpty()

    /** The event's photo scaled to the view; null without a photo or before the view has a size. */
    val photoChannel: StatefulChannel<Bitmap?> = photoSize.map { size ->
        event.photo?.takeIf { size.width > 0 && size.height > 0 }?.let { Bitmap.createScaledBitmap(it, size.width, size.height, true) }
    }

    private val _actionCompletedChannel = MutableChannel<Pair<RoadEventAction, ActionResult>>()
    val actionCompletedChannel: Channel<Pair<RoadEventAction, ActionResult>> = _actionCompletedChannel

    private val _removeCompletedChannel = MutableChannel<ActionResult>()
    val removeCompletedChannel: Channel<ActionResult> = _removeCompletedChannel

    val actions: List<RoadEventActionButtonModel> =
        event.actions.map { RoadEventActionButtonModelImpl(it, coroutineScope, _actionCompletedChannel) } +
            listOfNotNull(event.remover?.let { RemoveRoadEventActionButtonModel(context, it, coroutineScope, _removeCompletedChannel) })

    /** Cancels votes and removals still running, so no result arrives after the card let go. */
    override fun close() {
        coroutineScope.cancel()
    }

    private fun Lane.toStringId(): Int = when (this) {
        Lane.LEFT -> R.string.dgis_route_event_left_lane
        Lane.MIDDLE -> R.string.dgis_route_event_middle_lane
        Lane.RIGHT -> R.string.dgis_route_event_right_lane
    }
}
