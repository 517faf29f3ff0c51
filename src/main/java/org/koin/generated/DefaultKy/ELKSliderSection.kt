/*
 * Describes a slider section element of type SliderSection that holds child ELKData widgets plus
 * offer URL and auto-scroll settings.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKSliderSection(
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?,
    val offersUrl: String?,
    val autoScroll: Boolean?,
    val showTime: Float?
) : ELKData {
    override val type: String
        get() = "SliderSection"
    /**
     * Null and empty widget lists both count as not filled.
     */
    override val isFill: Boolean
        get() = widgets.isNullOrEmpty().not()

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        return copy(widgets = widgets)
    }
}
