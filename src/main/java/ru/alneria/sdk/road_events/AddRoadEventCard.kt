/*
 * Maps each RoadEventType to the drawable shown for it and to its localized label. Both when
 * expressions list every enum constant and have no else branch. Adding a constant to RoadEventType
 * therefore stops them compiling until a mapping is added here too.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import ru.alneria.sdk.R

private fun RoadEventType.toIcon(): Int = when (this) {
    RoadEventType.ACCIDENT -> R.drawable.dgis_ic_road_event_type_accident
    RoadEventType.ROAD_WORKS -> R.drawable.dgis_ic_road_event_type_works
    RoadEventType.CAMERA -> R.drawable.dgis_ic_road_event_type_camera
    RoadEventType.COMMENT -> R.drawable.dgis_ic_road_event_type_comment
    RoadEventType.ROAD_RESTRICTION -> R.drawable.dgis_ic_road_event_type_restriction
    RoadEventType.OTHER -> R.drawable.dgis_ic_road_event_type_other
}

internal fun RoadEventType.toUiString(context: Context): String = when (this) {
    RoadEventType.ACCIDENT -> context.getString(R.string.dgis_road_event_type_accident)
    RoadEventType.ROAD_WORKS -> context.getString(R.string.dgis_road_event_type_works)
    RoadEventType.CAMERA -> context.getString(R.string.dgis_road_event_type_camera)
    RoadEventType.COMMENT -> context.getString(R.string.dgis_road_event_type_comment)
    RoadEventType.ROAD_RESTRICTION -> context.getString(R.string.dgis_road_event_type_restriction)
    RoadEventType.OTHER -> context.getString(R.string.dgis_road_event_type_other)
}
