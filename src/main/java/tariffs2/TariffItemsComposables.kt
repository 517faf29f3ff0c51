/*
 * Exposes a composable lambda that draws the tariff item icon with its tint colour and no content
 * description. The lambda is created once in the object and reused by every caller.
 */
package tariffs2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import app.designsystem.ColorRes
import app.designsystem.DrawableResources

object TariffItemsComposables {

    val tariffItemLambda = @Composable {
        TariffItemContent()
    }

    @Composable
    private fun TariffItemContent() {
        Icon(
            painter = painterResource(DrawableResources.tariffItemIcon),
            contentDescription = null,
            tint = colorResource(ColorRes.tariffItemIconTint)
        )
    }

}
