/*
 * Provides two composable lambdas for the defect camera screen. One draws a 24 dp tinted action
 * icon, and the other draws the photos section title as title3 text inside a row.
 */
package dalrodex.today.postfeedback.presentation.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dalrodex.today.composecore.TextStyles

import app.designsystem.ColorRes
import app.designsystem.DrawableResources

import dalrodex.today.AppResourceIds

internal object DefectCameraComposables {

    /**
     * Despite its name, this lambda shows only an icon and no text, and the null content
     * description marks the icon as decorative for accessibility services.
     */
    val textLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(DrawableResources.action_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(ColorRes.icon_tint),
        )
    }

    /**
     * The RowScope receiver means this lambda can only be invoked from a slot that provides a row
     * scope.
     */
    val labelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppResourceIds.post_feedback_photos_section_title),
            color = colorResource(ColorRes.title_text),
            style = TextStyles.title3,
        )
    }

}
