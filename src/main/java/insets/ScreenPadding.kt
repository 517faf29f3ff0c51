package insets

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps a screen's content clear of the status, navigation and cut-out bars. */
fun Modifier.screenPadding(): Modifier = safeDrawingPadding()
