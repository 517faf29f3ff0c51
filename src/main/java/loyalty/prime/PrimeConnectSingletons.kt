package loyalty.prime

import androidx.compose.runtime.Composable

import app.compose.DragHandle

/**
 * Composable lambdas shared by the Prime connect bottom sheet.
 */
internal object PrimeConnectSingletons {
    /**
     * Created once, so every caller gets the same lambda instance.
     */
    val content: @Composable () -> Unit = { DragHandle() }
}
