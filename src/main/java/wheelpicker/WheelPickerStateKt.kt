package wheelpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/**
 * Collects the wheel picker's current center-item index and reports it to [onIndexChange].
 *
 * @param state The [WheelPickerState] whose selected index should be observed.
 * @param onIndexChange Invoked on a coroutine with the current center index whenever it changes.
 */
@Composable
fun CollectCurrentIndex(
    state: WheelPickerState,
    onIndexChange: (Int) -> Unit
) {
    // Lets a new callback from recomposition take effect without restarting the collector.
    val currentOnIndexChange by rememberUpdatedState(onIndexChange)
    // Keyed on state, so collection restarts only when a different state object is passed.
    LaunchedEffect(state) {
        // Emits the current index at once, then only when it changes to a different value.
        snapshotFlow {
            state.currentIndex
        }.collect { value ->
            currentOnIndexChange(value)
        }
    }
}

/**
 * Creates and remembers a [WheelPickerState] with the given item count and optional initial index.
 *
 * @param itemCount The total number of items in the wheel.
 * @param initialIndex The 0-based index to start at. Defaults to 0.
 * @return A remembered [WheelPickerState] for the wheel picker.
 */
@Composable
fun rememberWheelPickerState(itemCount: Int, initialIndex: Int = 0): WheelPickerState {
    // No keys: the state is built once, and later itemCount or initialIndex values are ignored. A
    // negative argument throws IllegalArgumentException on first composition.
    return remember {
        require(itemCount >= 0) { "Count must be non-negative" }
        require(initialIndex >= 0) { "Index must be non-negative" }
        WheelPickerState(
            initialIndex.coerceAtLeast(0),
            itemCount
        )
    }
}

/**
 * Like [rememberWheelPickerState], but recreates the state when [initialIndex] changes.
 *
 * Changing [initialIndex] discards the old state and creates a fresh one at the new position.
 *
 * @param itemCount The total number of items in the wheel.
 * @param initialIndex The 0-based index to start at. Defaults to 0.
 * @return A remembered [WheelPickerState] that resets when [initialIndex] changes.
 */
@Composable
fun rememberWheelPickerStateWithIndexUpdate(
    itemCount: Int,
    initialIndex: Int = 0
): WheelPickerState {
    // Only initialIndex is a key; a change in itemCount alone keeps the old state.
    return remember(initialIndex) {
        require(itemCount >= 0) { "Count must be non-negative" }
        require(initialIndex >= 0) { "Index must be non-negative" }
        WheelPickerState(initialIndex.coerceAtLeast(0), itemCount)
    }
}
