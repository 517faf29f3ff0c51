package dalrodex.today.refuel.presentation.info

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.compose.TopAppBar
import designsystem.R as DesignSystemR

/**
 * Shows only a back bar over a coloured background while recognition runs; the body stays empty on
 * purpose.
 */
@Composable
internal fun ReceiptRecognitionLoader(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = null,
                onNavigationClick = onBack,
            )
        },
        containerColor = colorResource(DesignSystemR.color.refuel_loader_background),
        content = {},
    )
}
