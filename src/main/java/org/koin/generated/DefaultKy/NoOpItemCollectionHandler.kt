package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

/**
 * Глобальный обработчик "заглушка" (No-Op), который ничего не делает.
 */
private val NoOpItemCollectionHandler: (TextLayoutResult) -> Unit = {
}
