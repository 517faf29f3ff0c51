/*
 * Renders the loaded reputation page: a fixed top bar with back and info actions above a
 * vertically scrolling column holding the colored scale bar, the description, a horizontally
 * scrolling row of feature cards and the list of detail items. All data and callbacks arrive as
 * parameters, so the only state kept here is the two scroll positions. onValueChange passes
 * unchanged through the private ReputationDetails to every DetailListItem.
 */
package reputation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.TopAppBar
import kit.Text
import androidx.compose.foundation.layout.navigationBarsPadding
import reputation.ReputationResponse
import app.fenmebex.ui.DetailUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.reputation.ReputationStrings

@Composable
fun ReputationContent(
    reputationScale: ReputationResponse.ReputationScale,
    description: String,
    features: List<ReputationResponse.ReputationFeature>,
    details: List<DetailUiModel>,
    onInfoClick: () -> Unit,
    onValueChange: (String) -> Unit,
    onNavigationClick: () -> Unit,
) {
    // The outer column does not scroll, so the top bar stays in place while only the inner column
    // moves.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = stringResource(ReputationStrings.title),
            onNavigationClick = onNavigationClick,
        ) {
            // The test tag is the literal string shown, so UI tests must look it up by exactly
            // that text.
            IconButton(
                onClick = onInfoClick,
                modifier = Modifier.testTag("ReputationTestTags.Info"),
                content = ReputationContentLambdas.iconLambda
            )
        }
        // Each scroll container calls rememberScrollState separately, so the vertical and
        // horizontal positions are kept apart and survive recomposition.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The spacer's 24dp plus the column's 20dp spacing put the scale bar 44dp below the
            // top bar.
            Spacer(modifier = Modifier.padding(top = 24.dp))
            ReputationColorfulBar(reputationScale)
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )

            // Intrinsic min height lets every card fill the height of the tallest one
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .horizontalScroll(rememberScrollState())
                    .height(IntrinsicSize.Min)
                    .testTag("ReputationTestTags.ScrollAvailableCars"),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Under the row's IntrinsicSize.Min height, fillMaxHeight stretches every card to
                // the tallest one, and none is smaller than 181 by 116dp: if one card needs 140dp,
                // all become 140dp tall.
                features.forEach { feature ->
                    FeatureItem(
                        feature,
                        modifier = Modifier.fillMaxHeight().sizeIn(minWidth = 181.dp, minHeight = 116.dp)
                    )
                }
            }
            ReputationDetails(details, onValueChange)
        }
    }
}

@Composable
private fun ReputationDetails(
    details: List<DetailUiModel>,
    onValueChange: (String) -> Unit
) {
    // Padding for the navigation bar sits after the last detail, so it only shows once the user
    // scrolls to the end.
    Column(
        modifier = Modifier.navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items appear in list order and share one callback, which receives only the String, not
        // which detail sent it.
        details.forEach { detail ->
            DetailListItem(detail, onValueChange)
        }
    }
}
