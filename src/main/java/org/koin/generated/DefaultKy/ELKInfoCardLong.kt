package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * The ELK widget "InfoCardLong", in the fields `UiElementParser` and `ElkDataMapper` fill: a card
 * with title (and its icon), description and value; [subtype] picks its layout (`WidgetTypes`).
 */
data class ELKInfoCardLong(
    val title: String? = null,
    val titleIcon: String? = null,
    val subtype: ElkTypeBase? = null,
    val isIconTint: Boolean? = null,
    val isShowClickable: Boolean? = null,
    val description: String? = null,
    val value: String? = null,
    override val click: Click? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData>? = null,
) : ELKData, ELKOffer {
    override val type: String = "InfoCardLong"

    override val isFill: Boolean
        get() = title != null || description != null || value != null

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = copy(widgets = widgets)
}
