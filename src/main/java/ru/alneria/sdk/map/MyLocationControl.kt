/*
 * A map control that inflates a location button and, once attached to a map, binds that button to
 * a native-backed MyLocationControlModel. The enabled channel switches the button on and off, the
 * follow-state channel picks its icon and tint, and clicks go to the model. The model and both
 * channel connections are kept in one list, so detachFromMap can release them all; it needs a
 * prior attachToMap.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

/**
 * Элемент управления [MyLocationControl]. Служит часто используемым дочерним элементом [NavigationControl].
 *
 * Может использоваться как отдельно или в комплексе с [NavigationControl].
 */
class MyLocationControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {

    /**
     * Filled by attachToMap; detachFromMap closes every entry and empties the list.
     */
    private val closeables = arrayListOf<AutoCloseable>()

    init {
        // The layout must contain dgis_my_location, since both attachToMap and detachFromMap look
        // it up with requireViewById.
        inflate(context, R.layout.dgis_my_location_control, this)
    }

    override fun attachToMap(map: Map) {
        val model = MyLocationControlModel(map)
        closeables.add(model)

        val myLocationView: ImageButton = requireViewById(R.id.dgis_my_location)
        closeables.add(model.isEnabledChannel.connect { myLocationView.isEnabled = it })
        // OFF and FOLLOW_POSITION share one icon, so only the tint tells them apart. For example,
        // OFF gives dgis_my_location with the foreground colour, and FOLLOW_POSITION gives the
        // same icon tinted dgis_secondary.
        closeables.add(model.followStateChannel.connect {
            val imageRes = when (it) {
                CameraFollowState.OFF -> R.drawable.dgis_my_location
                CameraFollowState.FOLLOW_POSITION -> R.drawable.dgis_my_location
                CameraFollowState.FOLLOW_DIRECTION -> R.drawable.dgis_follow_direction
            }
            myLocationView.setImageResource(imageRes)
            val colorRes = when (it) {
                CameraFollowState.OFF -> R.color.dgis_map_control_foreground
                CameraFollowState.FOLLOW_POSITION -> R.color.dgis_secondary
                CameraFollowState.FOLLOW_DIRECTION -> R.color.dgis_secondary
            }
            myLocationView.imageTintList = ContextCompat.getColorStateList(context, colorRes)
        })

        myLocationView.setOnClickListener { model.onClicked() }
    }

    override fun detachFromMap(map: Map) {
        // The listener is cleared before the model is closed, so a later click cannot reach a
        // closed model.
        requireViewById<ImageButton>(R.id.dgis_my_location).setOnClickListener(null)
        closeables.forEach { it.close() }
        // Emptying the list lets a later attach start fresh and stops closed objects from being
        // closed again.
        closeables.clear()
    }
}
