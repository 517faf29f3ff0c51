package ui.session

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex as zIndexElement

/**
 * Appends a z-index element (Compose's own `zIndex`) with the given [zIndex] to this modifier.
 */
fun Modifier.zIndex(zIndex: Float): Modifier = this.zIndexElement(zIndex)
