/*
 * Gathers menu components and filter predicates in call order, then build turns them into
 * TextContextMenuData. build skips leading separators, non-separators rejected by any filter, and
 * any separator directly after a kept separator, then trims a trailing separator.
 */
package app.segment

import ui.textmenu.ContextMenuComponent
import ui.textmenu.SeparatorItem
import ui.textmenu.TextContextMenuData

internal class SegmentCollector {
    private val components = mutableListOf<ContextMenuComponent>()
    private val filters = mutableListOf<(ContextMenuComponent) -> Boolean>()
    fun addComponent(component: ContextMenuComponent) {
        components.add(component)
    }
    fun addFilter(filter: (ContextMenuComponent) -> Boolean) {
        filters.add(filter)
    }

    fun build(): TextContextMenuData {
        val result = mutableListOf<ContextMenuComponent>()
        var lastComponent: ContextMenuComponent? = null
        // Separators before the first non-separator component are dropped
        var atStart = true
        for (component in components) {
            val isSeparator = SeparatorPredicates.isSeparator(component)
            // lastComponent is the last kept component, so a filtered-out item between two
            // separators still lets the second one be dropped.
            val isLastSeparator = SeparatorPredicates.isSeparator(lastComponent)
            if (atStart && isSeparator) continue
            atStart = false
            // Filters apply only to non-separators, and a single false rejects the component.
            if (!isSeparator && filters.any { filter -> !filter(component) }) continue
            if (isSeparator && isLastSeparator) continue
            result.add(component)
            lastComponent = component
        }
        // Example: [Sep, A, Sep, Sep, B filtered out, Sep] keeps [A, Sep], and the trailing
        // separator is then removed, leaving [A]; at most one trailing separator can remain, since
        // consecutive ones are never kept.
        return TextContextMenuData(if (result.lastOrNull()?.let { SeparatorPredicates.isSeparator(it) } == true) result.dropLast(1) else result)
    }
    fun addSeparator() {
        components.add(SeparatorItem)
    }
}
