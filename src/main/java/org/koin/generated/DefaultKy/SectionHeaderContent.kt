/*
 * Composable holder that keeps the arguments for infoCardValueText and renders it with the title,
 * modifier, flag and text-layout callback when invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SectionHeaderContent(
    val title: String,
    val modifier: Modifier,
    val mod: Boolean,
    val onChange: (TextLayoutResult) -> Unit,
    val changed: Int,
    val changed1: Int
) {
    @Composable
    operator fun invoke() {
        infoCardValueText(title,modifier,mod,onChange)
    }
}
