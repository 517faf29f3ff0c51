package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import sid.sdk.ui.models.ELKColorModel

/*
 * Converts response colors to ELKColorModel and models to Compose colors; an unusable color gives
 * a fallback color instead of an exception.
 */

fun ColorResponse.toColorModel(): ELKColorModel? {
    var hex = hex
    // only '#' followed by 6 or 8 characters is accepted
    if (hex == null || !hex.startsWith("#") || hex.length != 7 && hex.length != 9) {
        hex = null
    }
    // A missing or malformed hex makes the whole result null, whatever transparent holds.
    if (hex == null) {
        return null
    }
    // A missing transparent value means fully opaque, 1.0.
    val alpha = transparent ?: 1.0f
    return ELKColorModel(hex, alpha)
}

/**
 * The color is recomputed only when the model changes or nothing is stored yet, so onError
 * runs only then; a null model gives the fallback without calling onError.
 */
@Composable
fun ELKColorModel?.getColorOrDo(onError: () -> Unit): Color =
    remember(this) { mutableStateOf(this?.toComposeColorOrNull(onError) ?: Color.Green) }.value

/**
 * Any Throwable from parsing, such as a string Color.parseColor rejects, is caught: onError
 * runs first, then the error is logged and the fallback color is returned.
 */
fun ELKColorModel?.toComposeColorOrNull(onError: () -> Unit): Color? {
    if (this == null) {
        return null
    }
    val result = runCatching {
        val parsed = Color(android.graphics.Color.parseColor(hex))
        // Transparent replaces alpha only when it differs from 1.0 and isInRange holds;
        // otherwise the parsed color, including alpha from #AARRGGBB, is kept.
        if (transparent != 1.0f && isInRange()) parsed.copy(alpha = transparent) else parsed
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        onError()
        Logger.log("ELKColorModel", error.toString())
    }
    return result.getOrNull() ?: Color.Green
}
