/*
 * Builds the content of a support bottom sheet in Compose: a title, three tappable rows and a
 * close button, stacked in one column. supportBottomSheet is the only public entry point. It
 * passes the phone number and one callback per action to private row composables, and each row
 * fires its callback when tapped anywhere across its width. Every row uses the same layout: a
 * label on the left and a 24dp tinted icon pushed to the right edge by SpaceBetween. No state is
 * kept, and strings and colors are read from resources on each composition.
 */
package composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalrodex.today.composecore.TextStyles
import app.compose.StringIds
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import androidx.compose.foundation.layout.imePadding
import app.ui.component.GreyPrimaryButton
import dalrodex.today.AppResourceIds

/**
 * Shows the label above the phone number, which is displayed exactly as passed in, with no
 * formatting.
 */
@Composable
private fun callPhoneView(
    phone: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The 16dp vertical padding sits on this column, not on the row, so the row's height is
        // the two text lines plus 32dp.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            Text(
                text = stringResource(AppResourceIds.callPhone),
                color = colorResource(ColorRes.textPrimary),
                style = TextStyles.body,
            )

            Text(
                text = phone,
                color = colorResource(ColorRes.textSecondary),
                style = TextStyles.caption1,
            )
        }

        // The align modifier overrides the row's Top alignment, so the icon is centered against
        // the two-line text column. Its null contentDescription lets accessibility services skip
        // it, and the row's text carries the meaning.
        Icon(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(DrawableResources.rowIcon),
            tint = colorResource(ColorRes.iconTint),
            contentDescription = null,
        )
    }
}

@Composable
private fun somethingWrongView(
    onClick: () -> Unit
) {
    // The top padding comes before clickable in the chain, so the 20dp gap above this row is
    // outside its tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(AppResourceIds.somethingWrong),
            color = colorResource(ColorRes.textPrimary),
            style = TextStyles.body,
            modifier = Modifier.padding(vertical = 16.dp),
        )

        Icon(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(DrawableResources.rowIcon),
            tint = colorResource(ColorRes.iconTint),
            contentDescription = null,
        )
    }
}

@Composable
private fun writeSupportView(
    onClick: () -> Unit
) {
    // This row has no top padding, so it sits directly under the "something wrong" row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(AppResourceIds.writeSupport),
            color = colorResource(ColorRes.textPrimary),
            style = TextStyles.body,
            modifier = Modifier.padding(vertical = 16.dp),
        )

        Icon(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(DrawableResources.rowIcon),
            tint = colorResource(ColorRes.iconTint),
            contentDescription = null,
        )
    }
}

@Composable
fun supportBottomSheet(
    phone: String,
    onSomethingWrong: () -> Unit,
    onWriteSupport: () -> Unit,
    onCallPhone: () -> Unit,
    onClose: () -> Unit
) {
    // Vertical padding is zero, so vertical spacing comes only from each child's own padding. On
    // the close button, imePadding adds bottom space equal to the soft keyboard's height, which
    // keeps the button above an open keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(AppResourceIds.supportTitle),
            color = colorResource(ColorRes.textPrimary),
            style = TextStyles.title2,
            modifier = Modifier.padding(top = 4.dp),
        )

        // The order of these calls sets the order of the rows on screen, and each callback is
        // passed through unchanged.
        somethingWrongView(
            onClick = onSomethingWrong
        )

        writeSupportView(
            onClick = onWriteSupport
        )

        // Only this row receives the phone string. The other rows show fixed resource text.
        callPhoneView(
            phone = phone,
            onClick = onCallPhone
        )

        // The test tag comes last in the modifier chain; tests find the button by this
        // exact string; renaming it breaks those lookups.
        GreyPrimaryButton(
            onClick = onClose,
            text = stringResource(StringIds.close),
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(bottom = 16.dp).imePadding()
                .testTag("SupportTestTags.CloseButton"),
        )
    }
}
