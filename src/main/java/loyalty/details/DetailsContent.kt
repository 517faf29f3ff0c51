/*
 * Renders the loyalty program details screen as one full-width vertical column, drawing each part
 * of a DetailsUiModel only when its field is non-null. The order is fixed: header, subtitle,
 * periods, total, tasks, then button. DetailsContent holds no state. It passes the link callback
 * down through Header to Caption and wires the button callback to the bottom button. Each optional
 * section brings its own trailing spacer, so a missing section also drops its gap.
 */
package loyalty.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text
import app.syrovel.ui.DetailsUiModel
import app.syrovel.ui.TextPart
import app.syrovel.ui.TextPartStyle
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun DetailsContent(
    details: DetailsUiModel,
    onLinkClick: (url: String) -> Unit,
    onButtonClick: () -> Unit,
) {
    // The test tag is a plain string literal, so UI tests must match this exact text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 20.dp)
            .testTag("LoyaltyTestTags.SCREEN"),
    ) {
        // This 12dp top gap is always drawn, even when every field of the model is null.
        Spacer(modifier = Modifier.height(12.dp))

        // Header
        Header(details.title, details.description, details.caption, onLinkClick)

        // Only the subtitle is centered horizontally, using the Column scope's align. The other
        // sections follow the column's default start alignment.
        if (details.subtitle != null) {
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = details.subtitle,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.subtitle1,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Periods
        if (details.periods != null) {
            Periods(details.periods)
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Total
        if (details.total != null) {
            Total(details.total)
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Tasks
        if (details.tasks != null) {
            Tasks(details.tasks)
            // The 32dp gap after tasks is twice the 16dp used between the other sections. It sets
            // the button apart from the content above it.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // Button
        if (details.buttonTitle != null) {
            // The button is drawn only when buttonTitle is present. It reports clicks through
            // onButtonClick with no arguments, so the caller decides what a click means.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("LoyaltyTestTags.DetailsButton"),
                onClick = onButtonClick,
                text = details.buttonTitle,
                style = ButtonStyle.SECONDARY,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Draws the title, description and link-bearing caption, each only if non-null, inside its own
 * full-width column. If all three are null, the column is empty and adds no height, so the screen
 * starts straight after the 12dp top gap.
 */
@Composable
private fun Header(title: String?, description: String?, caption: List<TextPart>?, onLinkClick: (url: String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (title != null) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (description != null) {
            Text(
                text = description,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (caption != null) {
            Caption(caption, onLinkClick)
            // The caption gets a 32dp gap rather than 16dp, separating the whole header block from
            // the subtitle and the sections below it.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * This sample fills every field, so each conditional branch in DetailsContent is taken. Its
 * caption mixes a REGULAR part with a LINK part carrying a URL, and its periods include one
 * inactive entry next to active ones.
 */
private val sampleProgram = DetailsUiModel(
    title = "Правила бонусной программы",
    description = "1 числа каждого месяца уровень пересчитывается с учётом накатанных км за последние 90 дней: чем больше проедете, тем выше он будет.",
    caption = listOf(
        TextPart(style = TextPartStyle.REGULAR, text = "Это цифровое хранилище всех важных бумаг, связанных с вашим автомобилем. В одном месте вы можете хранить, просматривать и управлять своими документами — всегда под рукой, без бумажек и лишних забот. ", link = null),
        TextPart(style = TextPartStyle.LINK, text = "Подробнее", link = "https://link")
    ),
    subtitle = "Ваш пробег",
    periods = listOf(
        DetailsUiModel.Period(active = false, title = "Сентябрь", caption = null, value = "50", dimension = "км"),
        DetailsUiModel.Period(active = true, title = "Октябрь", caption = null, value = "50", dimension = "км"),
        DetailsUiModel.Period(active = true, title = "Ноябрь", caption = "До 05.12.2025", value = "100", dimension = "км"),
        DetailsUiModel.Period(active = true, title = "Декабрь", caption = null, value = "200", dimension = "км"),
    ),
    total = DetailsUiModel.Total(
        title = "Итого",
        subtitle = "за 3 месяца",
        value = "50",
        dimension = "км",
    ),
    tasks = listOf(
        DetailsUiModel.Task(
            title = "еще 48 км",
            description = "До уровня Звезда дороги",
            iconUrl = "iconUrl",
        ),
        DetailsUiModel.Task(
            title = "еще 48 км",
            description = "До уровня Звезда дороги",
            iconUrl = "iconUrl",
        ),
    ),
    buttonTitle = "Понятно",
)
