package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ComposableWrapperLambda2(
    val label: String,
    val modifier: Modifier,
    val timestamp: Color,
    val changedBits: Int,
    val defaultBits: Int
) {
    // Re-runs the profile image text with the captured arguments.
    @Composable
    operator fun invoke() {
        profileImageText(label, modifier, timestamp)
    }
}
