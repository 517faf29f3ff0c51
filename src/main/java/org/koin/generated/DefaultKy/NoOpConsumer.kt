/*
 * A text layout callback that discards every result it receives.
 */
package org.koin.generated.DefaultKy

object NoOpConsumer : (androidx.compose.ui.text.TextLayoutResult) -> Unit {
    override fun invoke(items: androidx.compose.ui.text.TextLayoutResult) {
        // Ignores the value.
    }
}
