/*
 * Lays out a centred image, title and description, with the action buttons at the bottom. Taps are
 * not handled here; they go to the two lambdas the caller passes in. The availability flag only
 * decides whether the booking button is shown.
 */
package dalrodex.today.feature.fenvelix.failed

import fenvelix.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button as AppButton
import kit.Text as AppText
import button.ButtonStyle

@Composable
internal fun FenvelixFailedScreen(
    secondFenvelixAvailable: Boolean?,
    onBookCarClick: () -> Unit,
    onPostponeClick: () -> Unit,
) {
    // Only the top and bottom of the Scaffold's inner padding are used. The sides get a fixed 20dp
    // instead.
    Scaffold(
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = innerPadding.calculateTopPadding(),
                        end = 20.dp,
                        bottom = innerPadding.calculateBottomPadding(),
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This spacer and the one after the description share the free height equally.
                // That centres the image and texts vertically and pushes the buttons to the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))

                // A null contentDescription makes the image decorative for accessibility services.
                // The 12dp padding is applied inside the fixed 120dp height, so the image draws in
                // 96dp (120 − 2 × 12).
                Image(
                    painter = painterResource(R.drawable.img_fenvelix_failed),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .padding(12.dp),
                    alignment = Alignment.Center,
                )

                // The bottom padding of 8dp separates the title from the description beneath it.
                AppText(
                    text = stringResource(R.string.fenvelix_failed_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title2,
                )
                AppText(
                    text = stringResource(R.string.fenvelix_failed_description),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )

                Spacer(modifier = Modifier.weight(1f))

                // While the state is still loading (null) or no second fenvelix exists, booking is
                // offered; it is hidden only when a second attempt is known to be available.
                if (secondFenvelixAvailable != true) {
                    // The test tag lets UI tests find this button, which exists only when the flag
                    // is null or false.
                    AppButton(
                        onClick = onBookCarClick,
                        text = stringResource(R.string.fenvelix_failed_book_car),
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("FenvelixTestTag.BookCar"),
                        style = ButtonStyle.PRIMARY,
                    )
                }
                // The postpone button is always shown, whatever the flag is. Its 8dp vertical
                // padding also spaces it from the booking button above.
                AppButton(
                    onClick = onPostponeClick,
                    text = stringResource(R.string.fenvelix_failed_postpone_booking),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .testTag("FenvelixTestTag.PostponeBooking"),
                    style = ButtonStyle.SECONDARY,
                )
            }
        },
    )
}
