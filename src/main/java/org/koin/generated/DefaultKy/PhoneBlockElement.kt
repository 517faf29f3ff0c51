package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

internal data class PhoneBlockElement(
    val value: String?,
    val icon: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData, ELKOffer, WidgetEventData {
    override val type = "PhoneBlock"
    /**
     * Filled exactly when value is non-null; an empty string still counts as filled.
     */
    override val isFill = value != null
    override var tooltip: String? = null
    override var subtitle: String? = null
    override var footer: String? = null
    override var sortKey: String? = null
    /**
     * Returns a copy, so the label fields set on this instance do not carry over.
     */
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        return copy(widgets = widgets)
    }

    /**
     * Lists only constructor properties, not the mutable label fields.
     */
    override fun toString(): String =
        "ELKPhoneBlock(value=$value, icon=$icon, click=$click, load=$load, loadLite=$loadLite, widgetName=$widgetName, isLiteELK=$isLiteELK, widgets=$widgets)"
}
