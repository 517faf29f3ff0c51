/*
 * Lays out the agreement sheet from top to bottom: a header image, a centred heading, centred body
 * text, a primary button to take the test and a secondary button to go back. It keeps no state and
 * passes both clicks straight to the callbacks supplied by the caller. The test tags on the
 * buttons let UI tests find them.
 */
package dalrodex.today.feature.fenvelix.agreement

import fenvelix.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.Button
import button.ButtonStyle
import app.ui.component.BottomSheetSurface
import ui.theme.CitydriveTheme as AppTheme
/**
 * The bottom gap in dp under each button. The second button has no top padding, so the space
 * between the buttons is 8 + 0 = 8dp, and 8dp also follows the last button.
 */
private const val CONTENT_SPACING = 8

@Composable
internal fun FenvelixAgreementBottomSheetScreen(
    onTakeTestClicked: () -> Unit,
    onGoBackClicked: () -> Unit,
) {
    BottomSheetSurface {
        // With a null contentDescription, accessibility services skip the image as decorative.
        // Height is applied before padding, so the 12dp top inset comes out of the 180dp and the
        // picture draws in 168dp.
        Image(
            painter = painterResource(R.drawable.fenvelix_header),
            contentDescription = null,
            modifier =
                Modifier
                    .height(180.dp)
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally),
        )

        // Padding is applied before fillMaxWidth, so the heading spans the width minus 40dp, and
        // TextAlign.Center centres each line within that span.
        Text(
            text = stringResource(R.string.fenvelix_describing_heading),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title3,
            modifier =
                Modifier
                    .padding(
                        start = 20.dp,
                        top = 12.dp,
                        end = 20.dp,
                        bottom = 16.dp,
                    ).fillMaxWidth(),
        )

        Text(
            text = stringResource(R.string.fenvelix_describing_content),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
            modifier =
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
        )

        // The 32dp top padding sets the first button apart from the body text, while its bottom
        // gap gives the fixed 8dp spacing to the secondary button.
        Button(
            text = stringResource(R.string.fenvelix_take_the_test_button),
            onClick = onTakeTestClicked,
            style = ButtonStyle.PRIMARY,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 32.dp,
                        end = 20.dp,
                        bottom = CONTENT_SPACING.dp,
                    ).testTag("FenvelixTestTag.TakeTheTestButton"),
        )

        Button(
            text = stringResource(R.string.fenvelix_go_back_button),
            onClick = onGoBackClicked,
            style = ButtonStyle.SECONDARY,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = CONTENT_SPACING.dp,
                    ).testTag("FenvelixTestTag.GoBack"),
        )
    }
}
