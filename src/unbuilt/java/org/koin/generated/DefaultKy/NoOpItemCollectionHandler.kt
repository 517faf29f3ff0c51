package org.koin.generated.DefaultKy

import j5.u2_2

/**
 * Глобальный обработчик "заглушка" (No-Op), который ничего не делает.
 */
private val NoOpItemCollectionHandler: (u2_2) -> Unit = {
}
