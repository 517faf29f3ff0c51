/*
 * Renders a scrollable information screen from a balance, a title and a limits list. The column
 * stacks a decorative top bar, then a box shifted 20 dp upward that holds the balance card, the
 * title, the limits heading and one label/value row per limit item. All three helpers are private
 * and stateless, so the screen redraws only from the arguments passed in, with colors and
 * typography taken from the app theme.
 */
package dalrodex.today.feature.b2b

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.b2b.B2bInfo.Balance
import app.b2b.B2bInfo.Limits
import dalrodex.today.R
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
/**
 * Holds no remembered state besides the scroll position, so callers supply every displayed value.
 */
@Composable
fun B2bInfoContent(
    balance: Balance,
    title: String,
    limits: Limits,
    modifier: Modifier = Modifier,
) {
    // The background comes before verticalScroll, so it paints the fixed viewport rather than the
    // scrolled content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .verticalScroll(rememberScrollState())
    ) {
        // Placed first, so the shifted box after it draws on top of the top bar's lower 20 dp.
        TopBarSection()
        // Pulls the content up so it overlaps the bottom of the top bar
        Box(modifier = Modifier.offset(x = 0.dp, y = (-20).dp)) {
            // Offset moves drawing only, not layout, so this column keeps its measured height and
            // the scroll content ends with 20 dp of empty space below the last row.
            Column {
                Limit(balance)
                Text(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp
                    ),
                    text = title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Start
                )
                Text(
                    modifier = Modifier.padding(
                        start = 20.dp, top = 32.dp,
                        end = 20.dp
                    ),
                    text = limits.title,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.title2,
                    textAlign = TextAlign.Start
                )
                // Adds one row per limit item in list order; an empty list shows only the heading.
                limits.items.forEach { item ->
                    InfoRows(item.title, item.description)
                }
            }
        }
    }
}
/**
 * Draws one label and value pair; each row carries its own 20 dp top padding, which spaces
 * consecutive rows apart.
 */
@Composable
private fun InfoRows(primaryText: String, secondaryText: String, modifier: Modifier = Modifier) {
    // SpaceBetween pins the label to the start edge and the value to the end edge of each padded
    // row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            modifier = Modifier,
            text = primaryText,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier,
            text = secondaryText,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.End
        )
    }
}
@Composable
private fun Limit(balance: Balance, modifier: Modifier = Modifier) {
    // Padding comes before clip and background, so the card is inset 20 dp from each side and its
    // fill follows the 12 dp rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.secondary),
    ) {
        Text(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
            text = balance.owner,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Start
        )
        // The 20 dp bottom padding closes the card below the value text.
        Text(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 4.dp,
                end = 0.dp,
                bottom = 20.dp
            ),
            text = balance.value,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.subtitle1,
            textAlign = TextAlign.Start
        )
    }
}
@Composable
private fun TopBarSection(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // FillWidth scales this image to the full width, so its height sets the box height unless
        // the second image is taller.
        Image(
            painter = painterResource(R.drawable.b2b_icon_primary),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // Centered over the first image; both images have null content descriptions, so
        // accessibility services skip them.
        Image(
            painter = painterResource(R.drawable.b2b_icon_secondary),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
    }
}
