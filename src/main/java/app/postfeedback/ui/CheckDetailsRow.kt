/*
 * Renders the money table of a check as rows of a lazy list, each row a left and a right text
 * cell. Each cell may carry an icon. `postCheckDetalization` turns a list of `OrderItemPair` into
 * lazy items and sets each row's padding. Each item goes through `CheckDetailsRow`, which hands
 * each side to its own item composable. Both item composables render text through the shared
 * `Title`. In previews a local placeholder drawable stands in for the network icon.
 */
package app.postfeedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import app.feedback.model.OrderItemPair
import app.feedback.model.OrderItemUi
import dalrodex.today.composecore.TextStyles

/**
 * @param row Строка в чеке, содержит элементы для левой и правой части строки чека
 */
@Composable
fun CheckDetailsRow(
    modifier: Modifier,
    row: OrderItemPair,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // Each side is optional and skipped when null; with SpaceBetween the left cell sits at the
    // start and the right at the end, while a lone right cell is placed at the start.
    row.left?.let { LeftCheckDetailItem(it) }
    row.right?.let { RightCheckDetailItem(it) }
}

@Composable
private fun LeftCheckDetailItem(leftItemUi: OrderItemUi) = Row(
    modifier = Modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The title is shifted down 1dp only when an icon follows it.
    Title(
        modifier = Modifier.padding(top = if (leftItemUi.iconUrl != null) 1.dp else 0.dp),
        item = leftItemUi
    )
    if (leftItemUi.iconUrl != null) {
        // LocalInspectionMode is true in Compose previews, where the URL is not loaded and the
        // bundled placeholder is drawn instead.
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(DrawableResources.iconPlaceholder),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 4.dp),
            )
        } else {
            // Padding is applied inside the 20dp size, so the icon content area is 16dp wide and
            // 20dp high.
            AsyncImage(
                model = leftItemUi.iconUrl,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 4.dp),
                contentDescription = null
            )
        }
    }
}

@Composable
private fun RightCheckDetailItem(rightItemUi: OrderItemUi) = Row(
    modifier = Modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // This is RowScope.weight with fill = false: the title may shrink to the remaining width and
    // wrap, so the trailing icon keeps its space, but it is not stretched when short.
    Title(
        modifier = Modifier.weight(1f, fill = false),
        item = rightItemUi
    )
    if (rightItemUi.iconUrl != null) {
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(DrawableResources.iconPlaceholder),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 4.dp),
            )
        } else {
            // Only the height is capped at 20dp; the width follows the loaded image, unlike the
            // fixed 20dp box on the left side.
            AsyncImage(
                modifier = Modifier
                    .heightIn(max = 20.dp)
                    .padding(start = 4.dp),
                model = rightItemUi.iconUrl,
                contentDescription = null
            )
        }
    }
}

/**
 * Color and text style both come from the item, so each cell can differ, for example a discount
 * amount in another color.
 */
@Composable
private fun Title(modifier: Modifier, item: OrderItemUi) = Text(
    text = item.text,
    modifier = modifier,
    color = Color(item.color),
    style = TextStyles.getTextStyleByType(item.fontStyle)
)


/** Набор элементов таблицы с суммами в чеке */
fun LazyListScope.postCheckDetalization(
    checkRows: List<OrderItemPair>?
) {
    // A null list adds no items. Each pair becomes its own lazy item. The first row gets 20dp top
    // padding and later rows 8dp, so three rows give 20, 8, 8, all with 20dp horizontal padding.
    checkRows?.forEachIndexed { index, pair ->
        item {
            CheckDetailsRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (index == 0) 20.dp else 8.dp)
                    .padding(horizontal = 20.dp),
                row = pair
            )
        }
    }
}

/**
 * Four sample pairs; the last has no right cell and so renders with only its left text.
 */
private val sampleRows = listOf(
    OrderItemPair(
        left = OrderItemUi("Использование", null, ColorRes.textPrimary, "Text/Primary"),
        right = OrderItemUi("530,45 ₽", null, ColorRes.textPrimary, "Text/Primary"),
    ),
    OrderItemPair(
        left = OrderItemUi("Парковка", null, ColorRes.textPrimary, "Text/Primary"),
        right = OrderItemUi("24,30 ₽", null, ColorRes.textPrimary, "Text/Primary"),
    ),
    OrderItemPair(
        left = OrderItemUi("Драйв-бонусы 5%", "", ColorRes.textPrimary, "Text/Primary"),
        right = OrderItemUi("-150,50 ₽", "", ColorRes.textDiscount, "Text/Primary"),
    ),
    OrderItemPair(
        left = OrderItemUi("Драйв-бонусы 5%", "", ColorRes.textPrimary, "Text/Primary"),
        right = null
    ),
)
