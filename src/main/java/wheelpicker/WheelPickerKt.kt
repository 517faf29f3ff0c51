/*
 * Draws a vertical wheel picker: a LazyColumn three rows tall, with one item-height spacer at each
 * end so the first and last items can reach the middle row. The list is driven by a
 * WheelPickerState that the picker shares with a nested-scroll connection and a pointer filter.
 * The state is re-snapped to the nearest item whenever it or the count changes. The item matching
 * state.firstVisibleIndex is drawn opaque and the others are dimmed. calculateFlingItemCount turns
 * a fling velocity into a whole number of items.
 */
package wheelpicker

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

@Composable
fun WheelPicker(
    count: Int,
    state: WheelPickerState,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 44.dp,
    itemContent: @Composable (index: Int) -> Unit
) {
    // A count of 0 is allowed and leaves only the two spacers in the list.
    require(count >= 0) { "Count must be non-negative" }
    require(itemHeight > 0.dp) { "Item height must be positive" }

    // Keyed on state and count, so the snap runs again when either changes.
    LaunchedEffect(state, count) { state.snapToNearestItem() }

    val density = LocalDensity.current
    val itemHeightPx = with(density) { itemHeight.roundToPx() }

    // The connection is remembered with state as its only key, so a later change in itemHeightPx
    // does not reach setPendingIndex.
    val connection =
        rememberScrollConnection(state = state, itemHeightPx = itemHeightPx)

    Box(
        modifier = modifier
            .nestedScroll(connection = connection)
            .height(itemHeight * 3)
            .widthIn(min = 40.dp)
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .preventFirstItemDrag(state),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            modifier = Modifier.matchParentSize(),
            state = state.lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            buildListContent(itemHeight, count, state, itemContent)
        }
    }
}

private fun LazyListScope.buildListContent(
    itemHeight: Dp, count: Int,
    state: WheelPickerState,
    itemContent: @Composable (index: Int) -> Unit
) {
    // отступ «наверху
    item { buildTopSpacer(itemHeight) }

    // The top spacer shifts every item down by one, so data index i sits at lazy position i + 1,
    // while itemContent and the selection check use the data index.
    items(count = count) { index ->
        buildListItem(itemHeight, state, itemContent, index)
    }
    // отступ «снизу»
    item { buildBottomSpacer(itemHeight) }
}
@Composable
private fun rememberScrollConnection(state: WheelPickerState, itemHeightPx: Int) =
    remember(state) { WheelScrollConnection(state).apply { setPendingIndex(itemHeightPx) } }

@Composable
private fun LazyItemScope.buildBottomSpacer(itemHeight: Dp) {
    Spacer(Modifier.height(itemHeight)) // такой же высоты, как первый
}

@Composable
private fun LazyItemScope.buildListItem(
    itemHeight: Dp, state: WheelPickerState,
    itemContent: @Composable (index: Int) -> Unit,
    index: Int
) {
    // Reads state.firstVisibleIndex during composition, so the highlight updates as that value
    // changes.
    val isSelected = index == state.firstVisibleIndex         // текущий центр
    Box(
        modifier = Modifier
            .height(itemHeight)
            // Графический блок НЕ влияет на авто-дизайн.
            .graphicsLayer { applySelectedAlpha(isSelected, this) }
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) { itemContent(index) }
}

private fun applySelectedAlpha(isSelected: Boolean, scope: GraphicsLayerScope) {
    // Dimming happens only in the graphics layer, so selected and unselected rows keep the same
    // size.
    scope.alpha = if (isSelected) 1f else 0.3f
}

@Composable
private fun LazyItemScope.buildTopSpacer(itemHeight: Dp) {
    // Первая и последняя ячейки = высота itemHeight, чтобы любой элемент можно было остановить
    // посредине вьюпорта.
    Spacer(Modifier.height(itemHeight))
}

//// Упреждаем перетаскивание вниз за границы списка (когда состояние на 0)
private fun Modifier.preventFirstItemDrag(state: WheelPickerState) = this.pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            // The Initial pass sees each event before the LazyColumn does, so a change consumed
            // here is not scrolled by the list.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            event.changes.forEach { change ->
                if (!change.isConsumed) {
                    // A positive y change means the finger moved down, which is blocked only while
                    // the first visible index is 0. pointerInput is keyed on Unit, but state is
                    // read on every event.
                    if (state.firstVisibleIndex == 0 && change.positionChange().y > 0f) {
                        change.consume()                          // блокируем
                    }
                }
            }
        }
    }
}

/**
 * Оценяем целевое value смещения через DecayAnimationSpec и делим на размер в px.
 */
internal fun Velocity.calculateFlingItemCount(
    itemSize: Int,
    decay: DecayAnimationSpec<Float>
): Int {
    // Guards the division below against a zero or negative item size.
    if (itemSize <= 0) return 0
    // Decays from offset 0 with the vertical velocity to get the total fling distance in pixels.
    val target = decay.calculateTargetValue(0f, y)
    // toInt truncates toward zero: 230px / 44px gives 5, and -230px gives -5.
    return (target / itemSize).toInt()
}
