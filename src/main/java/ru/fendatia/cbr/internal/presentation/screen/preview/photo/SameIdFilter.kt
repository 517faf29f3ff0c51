/*
 * Predicate that matches items whose id equals the captured document's id, whatever their other
 * fields hold.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import ru.fendatia.cbr.internal.core.data.model.DocumentItem

internal class SameIdFilter(private val document: DocumentItem) : (DocumentItem) -> Boolean {
    override fun invoke(item: DocumentItem): Boolean {
        return item.id == document.id
    }
}
