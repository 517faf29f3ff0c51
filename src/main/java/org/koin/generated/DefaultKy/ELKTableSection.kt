/*
 * Table-section widget data that reports its type as "TableSection" and counts as filled only when
 * it holds at least one child widget.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKTableSection(
    val title: String?,
    val icon: String?,
    val divider: String?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?,
) : ELKData {
    override val type: String
        get() = "TableSection"

    override val isFill: Boolean get() = widgets != null && !widgets.isEmpty()

    /**
     * Returns a modified copy, and this instance stays unchanged.
     */
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = copy(widgets = widgets)
}
