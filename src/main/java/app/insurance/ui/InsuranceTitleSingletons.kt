/*
 * Keeps one composable lambda that draws the insurance icon with a null content description, so
 * the icon is decorative.
 */
package app.insurance.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dalrodex.today.R

internal object InsuranceTitleSingletons {
    /**
     * As a val in an object, every caller shares this same lambda instance.
     */
    val contentLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_insurance),
            contentDescription = null
        )
    }
}
