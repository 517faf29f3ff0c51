/*
 * Defines one shared composable lambda that fills a bottom sheet with the receipt instructions: a
 * title, a description and an illustration, stacked from the start edge. The lambda is a val in an
 * object, so RefuelReceiptInfoScreen gets the same instance on every call. The illustration is
 * chosen from the device language each time the lambda composes.
 */
package dalrodex.today.refuel.presentation.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalrodex.today.composecore.TextStyles
import java.util.Locale
import dalrodex.today.R
import designsystem.R as DesignSystemR

internal object ReceiptInfoScreenSingletons {
    /**
     * The ColumnScope receiver matches the content slot of BottomSheetSurface, which receives this
     * lambda. The body does not use the receiver and lays itself out in its own Column.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 24.dp, end = 20.dp)
                .navigationBarsPadding()
                .testTag("RefuelTestTags.BottomSheetReceipt"),
            horizontalAlignment = Alignment.Start,
        ) {
            // The 20dp bottom padding separates the title from the description.
            Text(
                text = stringResource(
                    R.string.refuel_receipt_handle2,
                ),
                modifier = Modifier.padding(bottom = 20.dp),
                style = TextStyles.title2,
            )
            Text(
                text = stringResource(
                    R.string.refuel_receipt_handle2_description,
                ),
                style = TextStyles.body,
            )
            // Only the language code is compared, so "ru_RU" and "ru_KZ" both select the localized
            // image. Any other language, such as "en", falls back to the default image.
            // Locale.getDefault() is read during composition, so the choice follows a locale
            // change only after this content recomposes. A null contentDescription marks the image
            // as decorative for accessibility services.
            Image(
                painter = painterResource(
                    // Russian-language devices get a localized receipt illustration
                    if (Locale.getDefault().language == "ru") {
                        DesignSystemR.drawable.refuel_receipt_qr_onboarding_ru
                    } else {
                        DesignSystemR.drawable.refuel_receipt_qr_onboarding
                    },
                ),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 20.dp),
            )
        }
    }
}
