package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

object NoOpAction4 : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        // The cast throws ClassCastException for a non-null value that is not an TextLayoutResult.
        // Null passes.
        value as TextLayoutResult?
        Unit
    }
}
