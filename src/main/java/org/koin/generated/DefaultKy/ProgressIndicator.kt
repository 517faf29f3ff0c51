package org.koin.generated.DefaultKy

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The ID SDK's loading indicator (`BottomSheetLoader`, `LoadingSsoScreen`; the first commit has only the
 * calls): a spinning circle in [color].
 */
object ProgressIndicator {
    @Composable
    fun show(modifier: Modifier = Modifier, color: Color = Color.loaderColor) {
        CircularProgressIndicator(modifier = modifier, color = color)
    }
}

/** The loaders' default colour: the SDK's accent. */
val Color.Companion.loaderColor: Color get() = primaryColor
