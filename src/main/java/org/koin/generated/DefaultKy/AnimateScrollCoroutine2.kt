/*
 * Builds a suspend block that, once launched, scrolls the given ScrollableState by -size pixels,
 * so a positive size moves toward its start.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

fun animateScrollCoroutine2(targetCoordinate: ScrollableState, size: Float): suspend CoroutineScope.() -> Unit = {
    targetCoordinate.scrollBy(-size)
}
