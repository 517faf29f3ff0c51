package reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import app.syrovel.ui.RewardUiModel
import app.syrovel.ui.TextPart
import app.syrovel.ui.TextPartStyle
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
/**
 * Рендерит список преимуществ (benefits): для каждого пункта отображает текст
 * с поддержкой жирного начертания и ссылок, а справа от него — иконку.
 *
 * Входные параметры:
 * @param benefits Список моделей преимуществ ([RewardUiModel.Benefit]).
 * @param fillColor Целое значение ARGB для цвета подложки со скруглёнными нижними углами; если null — берётся из темы.
 * @param strokeColor Целое значение ARGB для цвета фона блока; если null — берётся из темы.
 * @param linkClick Callback для обработки кликов по ссылкам в тексте (принимает URL).
 *
 * UI-поведение:
 * - Каждый benefit рендерится в строку: текст (если есть) → spacer (4dp) → асинхронная иконка (24dp).
 * - После каждого benefit (кроме последнего) добавляется spacer (12dp).
 * - Контейнер имеет padding: по вертикали 16dp, по горизонтали 20dp.
 */
@Composable
fun Benefits(
    benefits: List<RewardUiModel.Benefit>,
    fillColor: Int?,
    strokeColor: Int?,
    linkClick: (String) -> Unit,
) {
    // Modifier order matters. The first background uses square top corners and is drawn before the
    // clip. The second is drawn after the 16dp clip. So fillColor shows only at the top corners,
    // where the clipped strokeColor layer is rounded away.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = fillColor?.let { Color(it) } ?: AppTheme.colors.background.secondary,
                shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
            )
            .clip(RoundedCornerShape(16.dp))
            .background(strokeColor?.let { Color(it) } ?: AppTheme.colors.background.secondary)
            .padding(vertical = 16.dp, horizontal = 20.dp)
    ) {
        // An empty list gives an empty padded block, which is still 32dp tall.
        benefits.forEachIndexed { index, benefit ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null title the Row has no weighted child. The spacer and icon then sit at
                // the start instead of the end.
                if (benefit.title != null) {
                    // weight(1f) takes the remaining width, which pushes the icon to the end.
                    // maxLines = 1 keeps every row to a single line.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = styledText(
                            content = benefit.title,
                            linkClick = linkClick
                        ),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body.copy(fontSize = 10.sp),
                        maxLines = 1,
                    )
                }
                // This spacer is added even when the title is null.
                Spacer(modifier = Modifier.width(4.dp))
                AsyncImage(
                    model = benefit.iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
            // Gaps go only between items. Three benefits give two 12dp spacers.
            if (index != benefits.lastIndex) {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * This is composable only because it reads theme colours for link styling.
 */
@Composable
private fun styledText(
    content: List<TextPart>,
    linkClick: (String) -> Unit
): AnnotatedString {
    return buildAnnotatedString {
        // Parts are appended in list order. Each part is styled on its own, so bold and link never
        // combine.
        content.forEach { contentItem ->
            when {
                // A LINK part needs a non-null link to become clickable. Without one it falls
                // through to the BOLD check, fails it, and is appended as plain text.
                contentItem.style == TextPartStyle.LINK && contentItem.link != null -> {
                    // The part's text is used as the annotation tag. Clicks go to linkClick with
                    // that part's url.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = contentItem.text,
                            styles = TextLinkStyles(
                                style = SpanStyle(color = AppTheme.colors.text.link)
                            ),
                            linkInteractionListener = {
                                linkClick(contentItem.link)
                            }
                        )
                    ) {
                        append(contentItem.text)
                    }
                }

                // This is checked after the link branch, so the order of the two branches decides
                // how a part is handled.
                contentItem.style == TextPartStyle.BOLD -> {
                    withStyle(
                        style = SpanStyle(fontWeight = FontWeight.SemiBold)
                    ) {
                        append(contentItem.text)
                    }
                }

                else -> {
                    append(contentItem.text)
                }
            }
        }
    }
}
