package ru.alneria.sdk.map

/**
 * Параметры линии с градиентом.
 *
 * При отображении поверх линии накладывается градиент, в котором можно изменять цвета с помощью массивов [colors]
 * и [colorIndices]. Сам же градиент физически повторяется вдоль линии, каждый раз проходя [gradientLength].
 * Градиент управляет основным цветом линии.
 *
 * Также линия может иметь контур, для его обозначения предусмотрены параметры
 * [borderWidth] и [borderColor]. По умолчанию контур имеет нулевую толщину.
 * Предусмотрена возможность добавления второго контура (параметры [secondBorderWidth],
 * [secondBorderColor]). По умолчанию второй контур также имеет нулевую толщину.
 */
data class GradientPolylineOptions(
    /**
     * Толщина контура.
     */
    val borderWidth: LogicalPixel = LogicalPixel(0f),
    /**
     * Толщина второго контура.
     */
    val secondBorderWidth: LogicalPixel = LogicalPixel(0f),
    /**
     * Длина одного повторения градиента в логических пикселях.
     */
    val gradientLength: LogicalPixel = LogicalPixel(1f),
    /**
     * Цвет контура.
     */
    val borderColor: Color = Color(),
    /**
     * Цвет второго контура.
     */
    val secondBorderColor: Color = Color(),
    /**
     * Список цветов градиента.
     */
    val colors: List<Color>,
    /**
     * Массив индексов элементов в списке [colors], используемых для отрисовки градиента.
     */
    val colorIndices: ByteArray
) {
    /**
     * The data class equals and hashCode compare colorIndices by array reference, not by contents.
     * Two instances built from separate arrays holding the same bytes are therefore unequal. Each
     * index is a signed Byte in -128..127 that refers to a position in colors.
     */
    companion object
}
