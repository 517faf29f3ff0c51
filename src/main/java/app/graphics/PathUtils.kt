/*
 * Clears a Compose path through its underlying Android path object.
 */
package app.graphics

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

fun Path.resetPath() {
    asAndroidPath().reset()
}
