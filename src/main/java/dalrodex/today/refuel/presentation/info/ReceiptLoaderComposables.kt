/*
 * Renders a waiting state for receipt recognition as a Compose column that holds a progress
 * indicator above a centered caption. The column is padded by whatever insets the caller passes
 * in.
 */
package dalrodex.today.refuel.presentation.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import dalrodex.today.composecore.TextStyles
import dalrodex.today.R

/**
 * Содержимое экрана ожидания распознавания чека: индикатор загрузки и подпись.
 */
internal object ReceiptLoaderComposables {

    /**
     * Held as a mutable property, so the lambda can be replaced by another composable. Callers
     * invoke it with the padding they want applied before any layout inside.
     */
    var content: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two spacers split the free height 2:3, so the indicator and caption sit above
            // the vertical middle. For example, with 500 dp left over, 200 dp goes above and 300
            // dp goes below.
            Spacer(modifier = Modifier.weight(2.0f))
            CircularProgressIndicator(
                modifier = Modifier.size(76.dp),
                color = colorResource(ColorRes.progress_indicator),
                strokeWidth = 3.dp,
            )
            Text(
                text = stringResource(R.string.receipt_recognition_loading),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 40.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.title2,
            )
            Spacer(modifier = Modifier.weight(3.0f))
        }
    }
}
