/*
 * Serializable root screen model that carries optional load settings and a list of child widgets,
 * and counts as filled only when that list is non-empty. replaceWidgets returns a copy with a new
 * widget list and keeps the current list when given null. The parent id, name, type and path are
 * private mutable state declared outside the constructor, so data-class copy and equals ignore
 * them and every copy starts with all four null.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.ui.models.root.ELKData

@Serializable
data class ElkDataModel(
    val partnerProperty: PartnerProperty? = null,
    val versionPart: String? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData> = emptyList(),
    val rootType: ScreenType
) : ELKData, ElkParentFields {
    /**
     * Every instance reports the same type, and the value is not a constructor parameter.
     */
    override val type: String = "Root"

    private var parentId: String? = null
    private var parentName: String? = null
    private var parentType: String? = null
    private var parentPath: String? = null

    override val isFill: Boolean get() = widgets.isNotEmpty()

    override fun replaceWidgets(list: List<ELKData>?): ELKData {
        // An empty list replaces the widgets and turns isFill false, while null keeps the current
        // widgets.
        return this.copy(widgets = list ?: widgets)
    }

    /**
     * The output leaves out type and the four parent fields.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ELKRoot(")
        sb.append("partnerProperty=$partnerProperty, ")
        sb.append("versionPart=$versionPart, ")
        sb.append("load=$load, ")
        sb.append("loadLite=$loadLite, ")
        sb.append("widgetName=$widgetName, ")
        sb.append("isLiteELK=$isLiteELK, ")
        sb.append("widgets=$widgets, ")
        sb.append("rootType=$rootType")
        sb.append(")")
        return sb.toString()
    }

    override fun getParentId(): String? = parentId

    override fun setParentId(value: String?) {
        parentId = value
    }

    override fun getParentName(): String? = parentName

    override fun setParentName(value: String?) {
        parentName = value
    }

    override fun getParentType(): String? = parentType

    override fun setParentType(value: String?) {
        parentType = value
    }

    override fun getParentPath(): String? = parentPath

    override fun setParentPath(value: String?) {
        parentPath = value
    }
}
