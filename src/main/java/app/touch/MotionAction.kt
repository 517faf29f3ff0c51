/*
 * Converts Android masked motion actions into MotionType integer codes.
 */
package app.touch

import android.view.MotionEvent

/**
 * Other masked actions, such as ACTION_CANCEL, map to actionUnknown, 0.
 */
fun mapActionType(actionMasked: Int): Int =
    when (actionMasked) {
        MotionEvent.ACTION_DOWN -> MotionType.actionDown
        MotionEvent.ACTION_UP -> MotionType.actionUp
        MotionEvent.ACTION_MOVE -> MotionType.actionMove
        else -> MotionType.actionUnknown
    }
