/*
 * Holds a user-info widget's display fields along with the shared offer fields. It reports its
 * type as "UserInfo" and swaps widgets by returning a copy.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

internal data class ELKUserInfo(
    val title: String?,
    val icon: String?,
    val badge: String?,
    val iconSize: Int?,
    val initials: String?,
    val value: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?,
) : ELKOffer {
    override val type: String
        get() = "UserInfo"

    /**
     * An empty widgets list counts as unfilled, the same as null.
     */
    override val isFill: Boolean get() = title != null || icon != null || badge != null ||
        initials != null || value != null || widgets.isNullOrEmpty().not()

    override fun replaceWidgets(newWidgets: List<ELKData>?): ELKData = this.copy(widgets = newWidgets)
}
