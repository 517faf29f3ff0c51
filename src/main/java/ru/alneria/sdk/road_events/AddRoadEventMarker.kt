/*
 * Shows a road event marker image over the map and keeps it in sync with a card model. After
 * attaching, the model's event type picks the drawable, and each published screen position moves
 * the whole view so the image's bottom centre sits on that point. The image stays invisible until
 * the first position arrives and is hidden again on detach. Both subscriptions go into the
 * inherited closeables list.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor

class AddRoadEventMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AddRoadEventControl(context, attrs, defStyle) {
    private val imageView: ImageView

    init {
        inflate(context, R.layout.dgis_add_road_event_marker, this)
        imageView = requireViewById<ImageView>(R.id.dgisAddRoadEventMarker)
        // Starts hidden so the marker never shows at its untranslated layout origin before a
        // position is known.
        imageView.visibility = View.INVISIBLE
    }

    override fun attachToModel(model: AddRoadEventCardModel) {
        closeables.add(model.eventTypeChannel.connect(DirectUiThreadExecutor) { imageView.setImageResource(it.toMarkerImage()) })
        // The marker's tip (bottom centre of the image) points at the given screen position
        closeables.add(model.markerPositionChannel.connect { position ->
            translationX = position.x - 0.5f * imageView.width
            // Example: a 40x60 image at position (200, 300) gives translation (180, 240).
            translationY = position.y - imageView.height
            imageView.visibility = View.VISIBLE
        })
    }

    override fun detachFromModel() {
        super.detachFromModel()
        // Hidden so the marker does not linger until a new model sends a position.
        imageView.visibility = View.INVISIBLE
    }
}

/**
 * The when expression gives each event type its own marker drawable.
 */
private fun RoadEventType.toMarkerImage() = when (this) {
    RoadEventType.ACCIDENT -> R.drawable.dgis_ic_road_event_marker_accident
    RoadEventType.ROAD_WORKS -> R.drawable.dgis_ic_road_event_marker_works
    RoadEventType.CAMERA -> R.drawable.dgis_ic_road_event_marker_camera
    RoadEventType.COMMENT -> R.drawable.dgis_ic_road_event_marker_comment
    RoadEventType.ROAD_RESTRICTION -> R.drawable.dgis_ic_road_event_marker_restriction
    RoadEventType.OTHER -> R.drawable.dgis_ic_road_event_marker_other
}
