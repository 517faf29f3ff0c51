package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

/**
 * Accepts a TextLayoutResult and ignores it.
 */
object UnitConsumer : Lambda<Unit>(1), (TextLayoutResult) -> Unit {
    override fun invoke(collection: TextLayoutResult) = Unit
}
