/*
 * Widget model with an optional title and description that always reports its type as "TextInfo"
 * and can carry nested child widgets.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKTextInfo @JvmOverloads constructor(
    val title: String?,
    val description: String?,
    override val click: Click? = null,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData, ELKOffer {

    override val type: String
        get() = "TextInfo"

    /**
     * Counts as filled only when description has text, so null or "" gives false even if a title
     * is set.
     */
    override val isFill: Boolean
        get() = !description.isNullOrEmpty()

    /**
     * Returns a copy with only the child list replaced, and null is accepted.
     */
    override fun replaceWidgets(children: List<ELKData>?): ELKData = copy(widgets = children)
}
