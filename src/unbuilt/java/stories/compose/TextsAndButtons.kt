/*
 * Builds two column layouts for a story: a stack of buttons, and a title above a description. Each
 * button click is reported as its text and URL, and the title and description colors come from
 * values in TitleData.
 */
package stories.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.component.BackendColorsButton
import text.AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.stories.model.ButtonData
import dalrodex.today.feature.stories.model.TitleData

/**
 * Draws one BackendColorsButton per list entry, in list order; an empty list gives an empty
 * column.
 */
@Composable
fun ButtonsSection(
    buttons: List<ButtonData>,
    onButtonClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.d(),
        horizontalAlignment = Alignment.k(),
    ) {
        // Only the first button has no top padding, so the 8dp gap appears between buttons and not
        // above the first one.
        buttons.forEachIndexed { index, button ->
            BackendColorsButton(
                onClick = { onButtonClick(button.text, button.url) },
                text = button.text,
                subtext = button.subtext,
                icon = button.icon,
                modifier = Modifier.padding(
                    top = if (index == 0) 0.dp else 8.dp,
                ),
            )
        }
    }
}

/**
 * Lays out the title, then the description, each with 32dp side padding; only the description adds
 * 16dp above and 20dp below itself.
 */
@Composable
fun TitleAndDescription(
    titleData: TitleData,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.j(),
        horizontalAlignment = Alignment.k(),
    ) {
        // Each text's color is made by passing the raw TitleData color value to Color.
        AppText(
            text = titleData.title,
            color = Color(titleData.titleColor),
            style = AppTheme.typography.title,
            textAlign = TextAlign.b(),
            modifier = Modifier.padding(horizontal = 32.dp),
        )
        // This uses a fresh Modifier, so the caller's modifier is applied only to the column and
        // not again to the description.
        AppText(
            text = titleData.description,
            color = Color(titleData.descriptionColor),
            style = AppTheme.typography.body,
            modifier = Modifier.padding(
                start = 32.dp,
                top = 16.dp,
                end = 32.dp,
                bottom = 20.dp,
            ),
        )
    }
}
