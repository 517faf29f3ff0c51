package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// The sample hot key list; nothing reads it.
private val hotKeys = listOf(
    ElkHotKey("Недвижимость", "https://vk.com/sticker/1-6157-512", Click()),
    ElkHotKey("Оплата", "https://vk.com/sticker/1-6157-512", Click()),
    ElkHotKey("Избранное", "https://vk.com/sticker/1-6157-512", Click()),
    ElkHotKey("Корзина", "https://vk.com/sticker/1-6157-512", Click()),
)

/**
 * Draws a card with the given shape, colors and elevation around content
 * ("sid.sdk.ui.base_components.container.BubbleContainer (BubbleContainer.kt:47)"). The colour
 * defaults to the skin's bubble background.
 */
@Composable
fun BubbleContainer(
    modifier: Modifier = Modifier,
    color: Color = Color.bubbleBackground,
    cornerRadius: Dp = Dimens.cornerRadius,
    elevation: Dp = Dimens.borderWidth,
    topStart: Dp? = null,
    topEnd: Dp? = null,
    bottomStart: Dp? = null,
    bottomEnd: Dp? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // When all four corners are null, cornerRadius applies to every corner. Once any
    // corner is set, cornerRadius is ignored and each null corner uses Dimens.zeroDp.
    // Example: only topStart = 12 gives 12, zeroDp, zeroDp, zeroDp.
    val shape = if (topStart == null && topEnd == null && bottomStart == null && bottomEnd == null) {
        RoundedCornerShape(cornerRadius)
    } else {
        // Arguments go in the order top start, top end, bottom end, bottom start.
        RoundedCornerShape(topStart ?: Dimens.zeroDp, topEnd ?: Dimens.zeroDp, bottomEnd ?: Dimens.zeroDp, bottomStart ?: Dimens.zeroDp)
    }
    Card(
        modifier,
        shape,
        CardDefaults.cardColors(containerColor = color, disabledContainerColor = color),
        CardDefaults.cardElevation(elevation, elevation, elevation, elevation, elevation, elevation),
    ) {
        BubbleContainerContent(content, 0)(this)
    }
}
