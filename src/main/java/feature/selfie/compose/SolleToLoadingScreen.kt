/*
 * Draws the selfie check's screens. The loading screen is a centred column with the photo under a
 * spinner, a title and an optional cancel button; the success screen is a single centred title.
 * The photo loads from imageUrl, its error and success content come from SolleToLoadingSingletons,
 * and no loading slot is given. The cancel button only calls onCancelClick, and hideCancelButton
 * decides whether it shows.
 */
package feature.selfie.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import coil3.compose.SubcomposeAsyncImage
import app.compose.Button as AppButton
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.selfie.SelfieStrings

/**
 * The selfie being checked: the photo under a progress indicator; a failed photo load leaves its
 * place empty. The cancel-rent button is hidden for a transferable rent.
 */
@Composable
fun SolleToLoadingScreen(
    imageUrl: String,
    hideCancelButton: Boolean,
    onCancelClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 240 dp box, clipped to 16 dp corners, keeps the layout still while the photo
        // loads. The spinner is drawn after the image, so it sits on top of it.
        Box(
            modifier = Modifier
                .size(240.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center,
        ) {
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = { SolleToLoadingSingletons.errorContent(it, painter) },
                success = { SolleToLoadingSingletons.successContent(it, painter) },
            )
            // The spinner stays after the photo arrives, since nothing here hides it once the load
            // succeeds.
            CircularProgressIndicator(color = AppTheme.colors.text.primary)
        }
        AppText(
            text = stringResource(SelfieStrings.checkTitle),
            modifier = Modifier.padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title3,
        )
        if (!hideCancelButton) {
            // The test tag lets UI tests find the button by this fixed string.
            AppButton(
                onCancelClick,
                stringResource(SelfieStrings.cancelRent),
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .navigationBarsPadding()
                    .testTag("SolleToScreenTestTags.CancelRentButton"),
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}

/** The check passed: the car is about to open. */
@Composable
fun SolleToSuccessScreen() {
    // Filling the width lets the centred text wrap within the screen.
    AppText(
        text = stringResource(SelfieStrings.successTitle),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title3,
    )
}
