/*
 * Detects Compose transform gestures on this pointer input scope and forwards each one to a
 * ZoomPanGestureHandler built from the three shared states.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Listens for transform gestures and passes them to [ZoomPanGestureHandler].
 */
suspend fun PointerInputScope.collectFlowSuspend(
    isPressed: MutableState<Float>,
    isDragged: MutableState<Float>,
    showNotification: MutableState<Float>
) {
    // The true argument is panZoomLock, which favours pan and zoom over rotation.
    detectTransformGestures(true, org.koin.generated.DefaultKy.ZoomPanGestureHandler(isPressed, isDragged, showNotification))
}
