package dalrodex.today.refuel.presentation.receipt

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.designsystem.DrawableResources

/**
 * Holds one shared composable lambda so every recomposition reuses the same instance.
 */
internal object PhotoPreviewSingletons {
    val closeButtonContent: @Composable () -> Unit = {
        // The receipt icon is 24dp in size and tinted with the design system's
        // receipt colour.
        Icon(
            painter = painterResource(DrawableResources.receiptIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(ColorRes.receiptIconTint),
        )
    }
}
