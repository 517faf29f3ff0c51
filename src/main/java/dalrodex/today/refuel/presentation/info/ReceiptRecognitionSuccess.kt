/*
 * Shows a full-screen notice that a receipt was recognized: a top bar, a centered illustration, a
 * title and message, and a button at the bottom, all inside the app theme. System back and the
 * button both call onButtonClick. The top bar's navigation icon calls onNavigationClick, so the
 * caller decides where each one leads.
 */
package dalrodex.today.refuel.presentation.info

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.TopAppBar
import dalrodex.today.composecore.TextStyles
import dalrodex.today.composecore.getColorFromContextCompat
import androidx.compose.foundation.layout.statusBarsPadding
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.BackendColorsButton
import dalrodex.today.AppResourceIds

@Composable
fun ReceiptRecognitionSuccess(
    onButtonClick: () -> Unit,
    onNavigationClick: () -> Unit,
) {
    AppTheme {
        // Passing true keeps system back intercepted for as long as this composable stays in
        // composition, and sends it to the button's action instead of onNavigationClick.
        BackHandler(true, onButtonClick)

        // The status bar padding keeps the top bar out from under the system status bar while the
        // screen background shows behind it.
        Column(
            modifier = Modifier.background(colorResource(ColorRes.screen_background)).statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title leaves only the navigation control in the bar.
            TopAppBar(
                title = null,
                onNavigationClick = onNavigationClick
            )

            // This spacer and the one above the button both have weight 1f, so any leftover height
            // is split evenly between them and keeps the image and text block centered vertically.
            Spacer(modifier = Modifier.weight(1f))

            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it and the title text carries the meaning.
            Image(
                painter = painterResource(DrawableResources.receipt_recognition_success),
                contentDescription = null
            )
            Spacer(Modifier.fillMaxWidth().height(40.dp))

            Text(
                text = stringResource(AppResourceIds.receipt_recognition_success_title),
                modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.title2
            )
            // Same 32dp side insets as the title, plus 24dp above to separate the message from it.
            Text(
                text = stringResource(AppResourceIds.receipt_recognition_success_message),
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp, start = 32.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.body
            )

            Spacer(modifier = Modifier.weight(1f))

            // Button colors come from getColorFromContextCompat rather than colorResource. The
            // 32dp horizontal padding lines the button up with the text insets.
            BackendColorsButton(
                onClick = onButtonClick,
                text = stringResource(AppResourceIds.receipt_recognition_success_button),
                backgroundColor = getColorFromContextCompat(ColorRes.button_background),
                textColor = getColorFromContextCompat(ColorRes.button_text),
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 8.dp)
            )
        }
    }
}
