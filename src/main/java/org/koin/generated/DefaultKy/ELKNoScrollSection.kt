/*
 * Non-scrolling ELK section with an optional title and icon, whose type is reported as
 * "NoScrollSection".
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Раздел без скролла
 */
data class ELKNoScrollSection(val title: String?,
		val icon: String?,
		override val load: String?,
		override val loadLite: String?,
		override val widgetName: String?,
		override val isLiteELK: Boolean,
		override val widgets: List<ELKData>?) : ELKData {
	override val type: String get() = "NoScrollSection"


	/**
	 * True only when the widget list is non-null and has at least one item.
	 */
	override val isFill: Boolean get() = !widgets.isNullOrEmpty()

	/**
	 * Returns a new section that keeps every other field and uses the given list.
	 */
	override fun replaceWidgets(list: List<ELKData>?): ELKData =
		ELKNoScrollSection(title, icon, load, loadLite, widgetName, isLiteELK, list)
}
