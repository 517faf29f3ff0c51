/*
 * Builds the QR-code info bottom sheet: an illustration inside a rounded tinted box, a title, a
 * description and two action buttons. RefuelQrCodeInfoScreen is the public entry point. It wraps
 * the private QrCodeInfo in BottomSheetSurface and passes both callbacks straight through. The
 * first button calls onShowQrScan and the second calls onShowCheckParser. The screen holds no
 * state and leaves all navigation to the caller.
 */
package dalrodex.today.refuel.presentation.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.error.ui.ButtonWithNextActionIcon
import app.ui.component.BottomSheetSurface
import dalrodex.today.composecore.TextStyles
import dalrodex.today.R
import designsystem.R as DesignSystemR

/**
 * Lays out the sheet body. Each callback runs only when its button is clicked, never during
 * composition.
 */
@Composable
private fun QrCodeInfo(onShowQrScan: () -> Unit, onShowCheckParser: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 24.dp, end = 20.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.Start,
    ) {
        // clip is applied before background so that the fill is drawn inside the 12dp rounded
        // shape. In the reverse order the tinted corners would stay square.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(DesignSystemR.color.refuel_qr_code_background)),
        ) {
            Image(
                painter = painterResource(
                    DesignSystemR.drawable.refuel_receipt_qr_recognize,
                ),
                contentDescription = null,
            )
        }
        // The 20dp vertical padding spaces the title from both the image above and the description
        // below.
        Text(
            text = stringResource(
                R.string.refuel_receipt_handle1,
            ),
            modifier = Modifier.padding(vertical = 20.dp),
            style = TextStyles.title2,
        )
        // The 28dp bottom padding separates the text block from the first button.
        Text(
            text = stringResource(
                R.string.refuel_receipt_handle1_description,
            ),
            modifier = Modifier.padding(bottom = 28.dp),
            style = TextStyles.body,
        )
        ButtonWithNextActionIcon(
            text = stringResource(
                R.string.refuel_button_scan_qr,
            ),
            onClick = { onShowQrScan() },
        )
        // The 12dp top padding keeps the second button apart from the first.
        ButtonWithNextActionIcon(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(
                R.string.refuel_button_manual_input,
            ),
            onClick = { onShowCheckParser() },
        )
        // The spacer adds 28dp below the last button, on top of the navigation bar inset that the
        // Column already applies.
        Spacer(modifier = Modifier.fillMaxWidth().height(28.dp))
    }
}

@Composable
fun RefuelQrCodeInfoScreen(onShowQrScan: () -> Unit, onShowCheckParser: () -> Unit) {
    BottomSheetSurface(
        content = {
            QrCodeInfo(
                onShowQrScan = onShowQrScan,
                onShowCheckParser = onShowCheckParser,
            )
        },
    )
}
