/*
 * Describes a medium chip widget with a title, icon and colours, reported with type "ChipMedium".
 * isFill is true only when the title is non-empty, both colours are set and widgets is non-empty;
 * icon and the load fields are not checked. replaceWidgets returns a copy holding the new list and
 * leaves this instance unchanged.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.root.ELKData

public data class ELKChip(
    public final val title: String?,
    public final val icon: String?,
    public final val titleColor: ELKColorModel?,
    public final val backgroundColor: ELKColorModel?,
    public final override val click: Click?,
    public final override val load: String?,
    public final override val loadLite: String?,
    public final override val widgetName: String?,
    public final override val isLiteELK: Boolean,
    public final override val widgets: List<ELKData>?,
) : ELKData, ELKOffer {
  public override val type: String
    get() {
      return "ChipMedium"
    }

  public override val isFill: Boolean get() {
    return !(this.title.isNullOrEmpty() || this.titleColor == null || this.backgroundColor == null || this.widgets.isNullOrEmpty())
  }

  public override fun replaceWidgets(list: List<ELKData>?): ELKData {
    return this.copy(widgets = list)
  }
}
