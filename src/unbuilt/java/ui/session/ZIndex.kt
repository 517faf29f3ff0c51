package ui.session

import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement

/**
 * Appends a [ZIndexElement] with the given [zIndex] to this modifier.
 */
fun Modifier.zIndex(zIndex: Float): Modifier = this.then(ZIndexElement(zIndex))
