package dalrodex.today.refuel.presentation.info

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.compose.TopAppBar
import designsystem.R as DesignSystemR

/**
 * Shows a back bar over a coloured background, with the progress and its caption, while
 * recognition runs.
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
        content = ReceiptLoaderComposables.content,
    )
}
