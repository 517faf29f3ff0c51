/*
 * Draws the error layout top to bottom: a title, the passed error message, three placeholder rows,
 * and a reload button that calls onReloadClick. All of it uses 20dp horizontal insets.
 */
package app.bririza.composeui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import buttons.AppButton
import app.designsystem.ColorRes
import d3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import dalrodex.today.composecore.TextStyles
import androidx.compose.ui.unit.dp
import dalrodex.today.AppResourceIds

@Composable
internal fun BririZaErrorComposeView(errorMessage: String, onReloadClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The title comes from a string resource, so it stays the same regardless of errorMessage.
        Text(
            text = stringResource(AppResourceIds.errorTitle),
            modifier = Modifier.padding(top = 12.dp).padding(horizontal = 20.dp),
            color = colorResource(ColorRes.RIDE_ON_WHITE),
            style = TextStyles.bodyStyle
        )
        Text(
            text = errorMessage,
            modifier = Modifier.padding(top = 20.dp).padding(horizontal = 20.dp),
            color = colorResource(ColorRes.RIDE_ON),
            style = TextStyles.bodySmallStyle
        )
        // The row count is fixed at three, and each row is drawn by
        // BririZaErrorSingletons.errorPreview. That lambda ignores its index, so all three rows
        // look identical.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            contentPadding = PaddingValues(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(
                count = 3,
                itemContent = BririZaErrorSingletons.errorPreview
            )
        }
        // The test tag is a literal string, so UI tests must match this exact text to find the
        // button.
        AppButton(
            onReloadClick,
            stringResource(AppResourceIds.reload),
            Modifier
                .padding(horizontal = 20.dp, vertical = 20.dp)
                .testTag("BririZaTestTags.ReloadButton"),
        )
    }
}
