/*
 * Captures a label, modifier and colour at construction, and when invoked during composition
 * renders phoneBlockPhoneText with exactly those values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ShimmerPlaceholderRenderer(val label: String, val modifier: Modifier, val value: Color, val flags: Int, val extraFlags: Int) {
    // Re-runs the phone text with the captured arguments.
    @Composable
    operator fun invoke() {
        phoneBlockPhoneText(label, modifier, value)
    }
}
