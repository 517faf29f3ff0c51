/*
 * Keeps composable lambdas as object properties, so the same instances are reused instead of being
 * rebuilt on each composition. InformerLabelContent draws the localized make-photo label in the
 * opposite primary text color.
 */
package app.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import dalrodex.today.R
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
object InformerPhotoBottomSheetSingletons {

    val InformerLabelContent: @Composable RowScope.() -> Unit = {
        TextString(
            stringResource(R.string.make_photo),
            style = AppTheme.typography.subtitle2,
            color = AppTheme.colors.text.primaryOpposite,
        )
    }

    /**
     * remember keeps one no-op lambda per callback across recompositions, so
     * InformerPhotoBottomSheet gets stable callbacks and both of its buttons do nothing.
     */
    private val InformerSheetButtonContent: @Composable () -> Unit = {
        val onDismiss = remember { { } }
        val onConfirm = remember { { } }
        InformerPhotoBottomSheet(
            onCancelClick = onDismiss,
            onMakePhotoClick = onConfirm,
        )
    }

}
