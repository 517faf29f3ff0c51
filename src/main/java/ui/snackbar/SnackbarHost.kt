package ui.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SnackbarHost as MaterialSnackbarHost

@Composable
fun SnackbarHost(
    controller: SnackbarController,
    modifier: Modifier = Modifier,
) {
    val horizontalPadding = 16.dp
    // Only start and end padding of 16 are given; top and bottom stay at their defaults.
    MaterialSnackbarHost(
        controller.hostState,
        modifier.padding(start = horizontalPadding, end = horizontalPadding),
        SnackbarHostSingletons.snackbarHostLambda,
    )
}
