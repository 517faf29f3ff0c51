package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Модель ELK-виджета.
 * Параметр type "InfoCard".
 *
 * @property title Заголовок
 * @property titleIcon Иконка заголовка
 * @property logos Массив с логотипами
 * @property currency Валюта
 * @property valueCurrency Валюта значения
 * @property isSingleLine Отображать ли виджет одной строкой
 * @property isIconTint Окрашивать ли иконку
 * @property isShowClickable Показывать ли признак кликабельности
 * @property description Описание
 * @property value Значение
 * @property click Свойства кликабельности виджета
 * @property load Свойство загрузки данных
 * @property loadLite Свойство облегчённой загрузки данных
 * @property widgetName Имя виджета
 * @property isLiteELK Является ли виджет облегчённым
 * @property widgets Массив мини-виджетов
 * @property isFill Является ли виджет заполненным
 * @property tooltip Свойство отображения всплывающей подсказки
 * @property subtitle Подзаголовок
 * @property footer Свойство отображения футера
 * @property sortKey Ключ сортировки
 */
data class ELKInfoCard(
    val title: String?,
    val titleIcon: String?,
    val logos: List<String>?,
    val currency: String?,
    val valueCurrency: String?,
    val isSingleLine: Boolean?,
    val isIconTint: Boolean?,
    val isShowClickable: Boolean?,
    val description: String?,
    val value: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?,
) : ELKData, ELKOffer, WidgetEventData {
    /**
     * Fixed discriminator for this widget kind; it is not a constructor parameter, so copy()
     * always keeps it as "InfoCard".
     */
    override val type: String = "InfoCard"
    /**
     * These four are mutable body properties, not constructor parameters, so copy() resets them to
     * null.
     */
    override var tooltip: String? = null
    override var subtitle: String? = null
    override var footer: String? = null
    override var sortKey: String? = null
    /**
     * True when any content field is set; an empty widgets list does not count, while an empty
     * logos list does.
     */
    override val isFill: Boolean
    get() = title != null || description != null || logos != null ||
            value != null || currency != null || valueCurrency != null || !widgets.isNullOrEmpty()


    /**
     * Returns a copy with only the widgets replaced; tooltip, subtitle, footer and sortKey are not
     * carried over.
     */
    override fun replaceWidgets(transformedWidgets: List<ELKData>?): ELKData {
        return copy(widgets = transformedWidgets)
    }
}
