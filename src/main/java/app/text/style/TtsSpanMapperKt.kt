/*
 * Converts Compose text-to-speech annotations into platform TtsSpan objects.
 */
package app.text.style

import android.text.style.TtsSpan
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

fun TtsAnnotation.toTtsSpan(): TtsSpan {
    return when (this) {
        is VerbatimTtsAnnotation -> toVerbatimTtsSpan()
        else -> {
            // Any annotation type other than verbatim throws here.
            throw NoWhenBranchMatchedException()
        }
    }
}

fun VerbatimTtsAnnotation.toVerbatimTtsSpan(): TtsSpan {
    return TtsSpan.VerbatimBuilder(verbatim).build()
}
