/*
 * Describes a spacer widget with optional height and width whose type is "Spacer" and which always
 * fills; replaceWidgets returns a copy that differs only in its child list.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKSpacer(
    val height: Int?,
    val width: Int?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData {

    /**
     * Zero height and width, no load data and no children.
     */
    constructor() : this(0, 0, null, null, null, false, null)

    override val isFill: Boolean
        get() = true
    override val type: String
        get() = "Spacer"
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = copy(
        widgets = widgets
    )
}
