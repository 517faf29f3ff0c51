/*
 * Draws a vertically scrolling insurance info screen with a title, one block per info item, and a
 * footer of description fragments. Each item block shows its title and descriptions, then a
 * divider. Item blocks and the footer both pass their fragments to TextWithClicableLinks with the
 * primary text color. The one onLinkClick callback goes unchanged into every such call, so all
 * link taps reach a single handler.
 */
package app.insurance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.insurance.ui.DescriptionUiModel.DescriptionStyle
import app.insurance.ui.InsuranceUiModel.InsuranceInfo
import app.insurance.ui.InsuranceUiModel.InsuranceInfo.InsuranceInfoItem
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
// Sample description items; not referenced in this file
private val sampleDescriptionItems = listOf(
    DescriptionUiModel(
        DescriptionStyle.REGULAR,
        "\u041a\u0430\u0441\u043a\u043e \u0438 \u0421\u0443\u043f\u0435\u0440\u043a\u0430\u0441\u043a\u043e \u0441\u0440\u0430\u0431\u043e\u0442\u0430\u044e\u0442, \u0435\u0441\u043b\u0438 \u0432\u044b \u0431\u0443\u0434\u0435\u0442\u0435 \u0442\u0440\u0435\u0437\u0432\u044b, \u043e\u0444\u043e\u0440\u043c\u0438\u0442\u0435 \u0414\u0422\u041f \u0438 \u0441\u043e\u0431\u043b\u044e\u0434\u0435\u0442\u0435 \u0438\u043d\u044b\u0435 \u0443\u0441\u043b\u043e\u0432\u0438\u044f .",
        null
    ),
    DescriptionUiModel(
        DescriptionStyle.LINK,
        "\u0414\u043e\u0433\u043e\u0432\u043e\u0440\u0430 \u0430\u0440\u0435\u043d\u0434\u044b ",
        "https://www.vk.com"
    ),
    DescriptionUiModel(DescriptionStyle.REGULAR, "\u0438", null),
    DescriptionUiModel(
        DescriptionStyle.LINK,
        " \u041f\u0440\u0430\u0432\u0438\u043b \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u0430\u043d\u0438\u044f",
        "https://www.google.com"
    )
)

@Composable
fun InsuranceInfo(
    insuranceInfo: InsuranceInfo,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before verticalScroll, so any size or padding it sets wraps the
    // scrolling area and does not scroll with the content.
    Column(
        modifier = modifier.verticalScroll(
            state = rememberScrollState()
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = insuranceInfo.title,
            style = AppTheme.typography.title2
        )
        // Items render in list order. An empty list leaves just the title, a 20dp gap and the
        // footer.
        insuranceInfo.infoItems.forEach {
            InsuranceInfoItem(
                infoItem = it,
                onLinkClick = onLinkClick
            )
        }
        Spacer(Modifier.height(20.dp))
        TextWithClicableLinks(
            descriptions = insuranceInfo.descriptionItems,
            textColor = AppTheme.colors.text.primary,
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Each item takes 20dp top padding, then its title, 16dp, its descriptions, 20dp and a 2dp
 * divider. Two neighbouring items' texts are therefore 20 + 2 + 20 = 42dp apart, plus the next
 * title.
 */
@Composable
private fun InsuranceInfoItem(
    infoItem: InsuranceInfoItem,
    onLinkClick: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this inner column fills the width and takes the top padding. The spacer and divider
        // sit outside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = infoItem.title,
                style = AppTheme.typography.subtitle1
            )
            Spacer(Modifier.height(16.dp))
            TextWithClicableLinks(
                descriptions = infoItem.descriptionItems,
                textColor = AppTheme.colors.text.primary,
                onLinkClick = onLinkClick
            )
        }
        Spacer(Modifier.height(20.dp))
        // The last item also gets a divider, so the footer sits 20dp below one.
        HorizontalDivider(
            thickness = 2.dp,
            color = AppTheme.colors.stroke.primary
        )
    }
}
