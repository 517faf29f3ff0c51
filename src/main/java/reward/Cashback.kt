package reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.syrovel.ui.RewardUiModel
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
/**
 * Рендерит карточку кэшбэка: отображает заголовок, подзаголовок и опциональное изображение.
 *
 * Входные параметры:
 * @param cashback Модель кэшбэка ([RewardUiModel.Cashback]); может содержать percent, description, imageUrl.
 *
 * UI-поведение:
 * - Контейнер: горизонтальный Row на всю ширину, прижатый к концу, со скруглением 20dp,
 *   фоном из темы и вертикальным отступом 12dp.
 * - Заголовок (если не null), за ним spacer (4dp).
 * - Подзаголовок (если не null).
 * - Изображение (если не null) — после spacer (4dp), высотой не более 20dp.
 */
@Composable
fun Cashback(
    cashback: RewardUiModel.Cashback,
) {
    // Arrangement.End packs all children toward the end edge. There is no horizontal padding, so
    // content touches the clipped edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.background.secondary)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null percent also drops the spacer that follows it.
        if (cashback.percent != null) {
            Text(
                text = cashback.percent,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3,
            )
            // If the description is null and an image is present, this spacer and the image's spacer
            // add up to an 8dp gap.
            Spacer(modifier = Modifier.width(4.dp))
        }
        if (cashback.description != null) {
            Text(
                text = cashback.description,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption1,
            )
        }
        // The image's width follows its aspect ratio. Only the height is capped, at 20dp.
        if (cashback.imageUrl != null) {
            Spacer(modifier = Modifier.width(4.dp))
            AsyncImage(
                model = cashback.imageUrl,
                contentDescription = null,
                modifier = Modifier.heightIn(max = 20.dp),
            )
        }
    }
}
