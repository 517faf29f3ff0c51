/*
 * Renders a swipeable set of reason pages, each with a circular progress ring that has a value and
 * its name centred inside it, then a description and a title. Below the pager sits a row of dots
 * that marks the current page. ReasonsPager holds no state of its own. The caller passes the
 * PagerState, and each page index reads reasons[index], so pageCount must not exceed reasons.size.
 */
package reputation.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import app.fenmebex.ui.ReasonUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun ReasonItem(
    reason: ReasonUiModel
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box takes the size of the 86dp ring. The text column is centred in that space, and
        // the ring is drawn after it, so the hollow ring surrounds the value text.
        Box(modifier = Modifier.padding(vertical = 20.dp)) {
            // Values are shown in the middle of the circular progress ring
            Column(
                modifier = Modifier.align(Alignment.Center)
            ) {
                TextString(
                    text = reason.valueDone,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = AppTheme.typography.caption1
                )
                TextString(
                    text = reason.valueName,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle2
                )
            }

            // The progress is passed as a lambda, so it is read when the ring is drawn; it is a
            // fraction, so 0.25 fills a quarter of the ring.
            CircularProgressIndicator(
                progress = { reason.progress },
                modifier = Modifier.size(86.dp),
                color = AppTheme.colors.controls.accent,
                strokeWidth = 6.dp,
                trackColor = AppTheme.colors.background.secondary
            )
        }

        TextString(
            text = reason.description,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption1
        )

        // Padding on an empty Spacer gives an 8dp gap between the description and the title.
        Spacer(modifier = Modifier.padding(top = 8.dp))
        TextString(
            text = reason.title,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle2
        )
    }
}

/**
 * The pager API needs this opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReasonsPager(
    reasons: List<ReasonUiModel>,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    Column {
        // Page i shows reasons[i]; with three reasons and pageCount 3, pages 0 to 2 map one to
        // one.
        HorizontalPager(state = pagerState) { index ->
            ReasonItem(reason = reasons[index])
        }

        // The caller's modifier is applied to this dot row, not to the outer Column, so it affects
        // only the indicators.
        Row(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // There is one dot per page; for example, with pageCount 4 and currentPage 2, the
            // third dot takes the accent colour and the others the disabled colour.
            repeat(pagerState.pageCount) { iteration ->
                val color =
                    if (pagerState.currentPage == iteration) AppTheme.colors.controls.accent else AppTheme.colors.controls.disabled
                // The padding comes before the clip and background, so the 8dp gap stays
                // transparent to the right of each dot. The 40dp corner radius is clamped on a 6dp
                // box, which makes the dot a circle.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clip(RoundedCornerShape(40.dp))
                        .background(color)
                        .size(6.dp)
                )
            }
        }
    }
}
