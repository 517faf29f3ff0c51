package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/** Section containing a list of ELK items. */
data class ELKListSection(
    /** Optional title for the section. */
    val title: String?,
    /** Optional icon name for the section. */
    val icon: String?,
    override val load: String?,
    override val loadLite: String?,
    /** Optional widget name for the section. */
    override val widgetName: String?,
    /** Whether this is a lite ELK section. */
    val liteElk: Boolean,
    /** List of nested items in this section. */
    override val widgets: List<ELKData>?,

) : ELKData {
    /** Identifier type for this section. */
    override val type: String
        get() = "ListSection"

    /**
     * A section counts as filled only when it has at least one widget; a null list and an empty
     * list are both unfilled.
     */
    override val isFill: Boolean get() = !this.widgets.isNullOrEmpty()

    override val isLiteELK: Boolean get() = liteElk

    /**
     * Returns a copy and leaves this section unchanged.
     */
    override fun replaceWidgets(newElk: List<ELKData>?): ELKData {
        return this.copy(widgets = newElk)
    }

    /**
     * Prints liteElk under the name isLiteELK, so the text does not match the field name.
     */
    override fun toString(): String =
        "ELKListSection(title=$title, icon=$icon, load=$load, loadLite=$loadLite, widgetName=$widgetName, isLiteELK=$liteElk, widgets=$widgets)"
}
