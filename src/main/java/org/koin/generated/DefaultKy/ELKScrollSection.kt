/*
 * Implements ELKData as an immutable value whose type is always "ScrollSection". isFill is true
 * only when widgets has at least one entry, and replaceWidgets returns a copy with the new list,
 * leaving this instance unchanged.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKScrollSection(
    val title: String?,
    val icon: String?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: (List<ELKData>)?,
) : ELKData {
    override val type: String
        get() = "ScrollSection"

    override val isFill: Boolean
        get() = !widgets.isNullOrEmpty()

    override fun replaceWidgets(list: List<ELKData>?): ELKData =
        copy(widgets = list)
}
