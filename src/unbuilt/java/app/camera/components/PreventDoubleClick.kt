package app.camera.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import g2.l_2

@Composable
fun PreventDoubleClick(
    v: l_2,
    onClick: () -> Unit
) {
    // Keeps the latest onClick so the effect, started once, never calls a stale lambda after
    // recomposition.
    val onClick = rememberUpdatedState(onClick)
    LaunchedEffect(Unit) {
        v.b()
            .collect(
                PreventDoubleClickCollector(
                    onClick
                )
            )
    }
}
