/*
 * Holds reusable composable lambdas for the camera screen: snackbar rendering, the screen icon,
 * the title, and a sample screen. The sample builds a CameraState from a fixed text and a list
 * that cycles through the three photo load states twice, with every flag false. It then renders
 * CameraScreenContent with no-op callbacks. Because these are object-level vals, each lambda is
 * created once, and that same instance is handed out on every use. Colors and text styles are read
 * from DesignTheme when the lambda composes, so they follow the current theme.
 */
package ui.camera

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import camera.model.CameraState
import app.camera.PhotoLoadState
import ui.design.DesignText
import ui.design.R
import ui.theme.DesignTheme

object CameraScreenLambdas {
    /**
     * Hands each snackbar to showSnackbarMessage, so every host that uses this lambda draws
     * messages the same way.
     */
    val bottomBarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        showSnackbarMessage(snackbarData)
    }

    /**
     * Empty ColumnScope content, passed where CameraScreenContent expects a column slot.
     */
    private val emptyLambda: @Composable ColumnScope.() -> Unit = {}

    val iconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.camera_screen_icon),
            null,
            tint = DesignTheme.colors.icon.tint,
        )
    }

    val titleLambda: @Composable RowScope.() -> Unit = {
        DesignText(
            stringResource(R.string.camera_title),
            color = DesignTheme.colors.text.title,
            style = DesignTheme.typography.title,
        )
    }

    // Sample content with stub callbacks
    private val previewLambda: @Composable () -> Unit = {
        val photos = listOf(
            PhotoLoadState.Loading(""),
            PhotoLoadState.Loaded(""),
            PhotoLoadState.Error(""),
            PhotoLoadState.Loading(""),
            PhotoLoadState.Loaded(""),
            PhotoLoadState.Error(""),
        )
        val state = CameraState(
            "\u0414\u0435\u043b\u0430\u0439\u0442\u0435 \u0444\u043e\u0442\u043a\u0438",
            false,
            false,
            false,
            photos,
            false,
            false,
            false,
            false,
            false,
        )
        CameraScreenContent(
            state,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            emptyLambda,
            {},
            {},
        )
    }
}
