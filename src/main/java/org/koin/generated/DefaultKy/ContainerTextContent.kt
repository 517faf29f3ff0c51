/*
 * Stores a text, a modifier and a text alignment, and when invoked as a composable passes them to
 * dsDescriptionText.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class ContainerTextContent(
    val flags: TextAlign,
    val changed: Int,
    val changedMask: Int,
    val modifier: Modifier,
    val text: String,
) {
    @Composable
    operator fun invoke() {
        dsDescriptionText(text, modifier, flags)
    }
}
