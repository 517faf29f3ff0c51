package dalrodex.today.feature.zalvalor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.CircularProgressIndicator

/**
 * Holds a single shared progress layout; it reads only the padding passed in, so one lambda
 * instance serves every caller.
 */
public object ComposableSingletons {

    // Fills the area inside the given padding and shows a progress indicator in its center.
    public val composableLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
