/*
 * Holds the add-road-event card's state as observable channels: event type, toggled lanes,
 * description and on-screen marker position. It also exposes derived flags for lane selection and
 * sending. The UI changes state through the on* methods. onSendClicked reads the current values
 * and the camera position, sends them through RoadEventManager and publishes the AddEventResult on
 * resultChannel. The marker position is recomputed from the camera's size, padding and position
 * point whenever any of them changes. close cancels pending sends and releases the camera and its
 * subscriptions.
 */
package ru.alneria.sdk.road_events

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.EnumSet
import ru.alneria.sdk.Channel
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.await
import ru.alneria.sdk.map
import ru.alneria.sdk.mapChannels
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.platform.DirectUiThreadExecutor

public class AddRoadEventCardModel internal constructor(
    private val roadEventManager: RoadEventManager,
    private val map: Map,
) : AutoCloseable {

    private val _eventTypeChannel = MutableStatefulChannel(RoadEventType.ACCIDENT)
    public val eventTypeChannel: StatefulChannel<RoadEventType> = _eventTypeChannel

    private val _lanesChannel = MutableStatefulChannel(EnumSet.noneOf(Lane::class.java))
    public val lanesChannel: StatefulChannel<EnumSet<Lane>> = _lanesChannel

    public val canSelectLanesChannel: StatefulChannel<Boolean> = eventTypeChannel.map {
        it == RoadEventType.ACCIDENT || it == RoadEventType.ROAD_WORKS || it == RoadEventType.OTHER
    }

    private val _descriptionChannel = MutableStatefulChannel("")
    public val descriptionChannel: StatefulChannel<String> = _descriptionChannel

    private val _markerPositionChannel = MutableStatefulChannel(ScreenPoint(0f, 0f))
    public val markerPositionChannel: StatefulChannel<ScreenPoint> = _markerPositionChannel

    /**
     * A description is required only for COMMENT, OTHER and ROAD_RESTRICTION. For example,
     * ACCIDENT with "" gives true, while COMMENT with "" gives false.
     */
    public val canSendChannel: StatefulChannel<Boolean> =
        mapChannels(eventTypeChannel, descriptionChannel) { type, description ->
            (type != RoadEventType.COMMENT && type != RoadEventType.OTHER && type != RoadEventType.ROAD_RESTRICTION) || description.isNotEmpty()
        }

    private val _resultChannel = MutableChannel<AddEventResult>()
    public val resultChannel: Channel<AddEventResult> = _resultChannel

    private val coroutineScope = MainScope()
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        val camera = map.camera
        // This camera is kept for the model's whole life and is closed in close along with the
        // subscriptions.
        closeables.add(camera)
        // Each handler takes the changed value and reads the other two from the camera, so a
        // change to any one of them moves the marker.
        closeables.add(camera.sizeChannel.connect(DirectUiThreadExecutor) { size ->
            updateMarkerPosition(size, camera.positionPoint, camera.padding)
        })
        closeables.add(camera.paddingChannel.connect(DirectUiThreadExecutor) { padding ->
            updateMarkerPosition(camera.size, camera.positionPoint, padding)
        })
        closeables.add(camera.positionPointChannel.connect(DirectUiThreadExecutor) { positionPoint ->
            updateMarkerPosition(camera.size, positionPoint, camera.padding)
        })
    }

    private fun updateMarkerPosition(
        size: ScreenSize,
        positionPoint: CameraPositionPoint,
        padding: Padding,
    ) {
        // The position point is a fraction of the padded area. For example, width 1000 with left
        // 100 and right 300 at x 0.5 gives 100 + (700 - 100) * 0.5 = 400.
        val x = lerp(padding.left, size.width - padding.right, positionPoint.x)
        val y = lerp(padding.top, size.height - padding.bottom, positionPoint.y)
        _markerPositionChannel.value = ScreenPoint(x, y)
    }

    private fun lerp(start: Int, stop: Int, fraction: Float): Float {
        return start + (stop - start) * fraction
    }

    override fun close() {
        // Cancelling first keeps a send that is still running from publishing a result after the
        // model is closed.
        coroutineScope.cancel()
        closeables.forEach {
            it.close()
        }
        closeables.clear()
    }

    public fun onDescriptionEntered(description: String) {
        _descriptionChannel.value = description
    }

    public fun onEventTypeClicked(type: RoadEventType) {
        _eventTypeChannel.value = type
    }

    public fun onLaneClicked(lane: Lane) {
        _lanesChannel.apply {
            // A modified copy is assigned so the channel's stored set is replaced rather than
            // changed in place.
            val newLanes = value.clone()
            if (newLanes.contains(lane)) newLanes.remove(lane)
            else newLanes.add(lane)
            value = newLanes
        }
    }

    public fun onSendClicked() {
        coroutineScope.launch {
            val point = map.camera.use {
                it.position.point
            }
            // Values are read when the coroutine runs, and each click starts its own send, which
            // yields its own result.
            val result = roadEventManager.sendEvent(
                eventType = eventTypeChannel.value,
                point = point,
                lanes = lanesChannel.value,
                description = descriptionChannel.value,
            ).await()
            _resultChannel.send(result)
        }
    }
}
