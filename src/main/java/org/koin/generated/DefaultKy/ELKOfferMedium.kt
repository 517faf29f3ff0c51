/*
 * Holds the text, image, color and click data of a medium personal offer card as one immutable
 * value that can report whether it is complete. isFill is true only when every required text,
 * image, color, weight, click and child widget field is set. replaceWidgets swaps the child list
 * by building a new copy. The visibility flag is the only mutable state.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.root.ELKData

data class ELKOfferMedium(
    val templateId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val adText: String? = null,
    val backTitle: String? = null,
    val backDescription: String? = null,
    val adHideTitle: String? = null,
    val adHideDescription: String? = null,
    val adHideImageUrl: String? = null,
    val cardImageUrl: String? = null,
    val titleColor: ELKColorModel? = null,
    val descriptionColor: ELKColorModel? = null,
    val adTextColor: ELKColorModel? = null,
    val adBackgroundColor: ELKColorModel? = null,
    val imageBackgroundColor: ELKColorModel? = null,
    val backTitleColor: ELKColorModel? = null,
    val backDescriptionColor: ELKColorModel? = null,
    val backgroundColor: ELKColorModel? = null,
    val dotsColor: ELKColorModel? = null,
    val weight: Float? = null,
    val commId: String? = null,
    override val click: Click? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData>? = null,
    val side: String? = null,
    val value: String? = null,
) : ELKData, ELKOffer {

    override val type: String = "PersonalOfferTypeMedium"
    /**
     * Because it is declared in the body, it is left out of equals, hashCode and copy, so two
     * offers that differ only here compare equal, and a copy starts again at SHOW.
     */
    var visibility: ClickType = ClickType.SHOW
    /**
     * titleColor, commId, side, value, load, loadLite and widgetName are not checked. An empty
     * widgets list counts the same as null, so widgets = emptyList() makes this false.
     */
    override val isFill: Boolean get() {
        return !(
                templateId == null ||
                        title == null ||
                        description == null ||
                        adText == null ||
                        backTitle == null ||
                        backDescription == null ||
                        adHideTitle == null ||
                        adHideDescription == null ||
                        adHideImageUrl == null ||
                        cardImageUrl == null ||
                        descriptionColor == null ||
                        adTextColor == null ||
                        adBackgroundColor == null ||
                        imageBackgroundColor == null ||
                        backTitleColor == null ||
                        backDescriptionColor == null ||
                        backgroundColor == null ||
                        dotsColor == null ||
                        weight == null ||
                        click == null ||
                        widgets.isNullOrEmpty()
                )
    }


    /**
     * Leaves this instance unchanged. Passing null or an empty list gives a copy whose isFill is
     * false.
     */
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        return copy(widgets = widgets)
    }
}
