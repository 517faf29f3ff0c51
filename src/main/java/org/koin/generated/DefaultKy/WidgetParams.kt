package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * The ELK widget "ItemDataButton", in the fields `UiElementParser` fills: a row with title and icon;
 * [isPaint] tints the icon (true unless the server says otherwise).
 */
data class WidgetParams(
    val title: String?,
    val icon: String?,
    val isPaint: Boolean,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?,
) : ELKData, ELKOffer {
    override val type: String = "ItemDataButton"

    override val isFill: Boolean
        get() = title != null || icon != null

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = copy(widgets = widgets)
}
