package ru.alneria.sdk.map

/**
 * Настройки отображения текста в POI.
 *
 * @property fontSize Размер шрифта.
 * @property color Цвет текста.
 * @property strokeWidth Ширина обводки текста.
 * @property strokeColor Цвет обводки текста.
 * @property textHorizontalAlignment Горизонтальная стратегия расположения текста поверх иконки.
 * @property textPlacement Вертикальная стратегия расположения текста относительно иконки.
 * @property textOffset Смещение между иконкой и текстом POI.
 * @property fontName Имя шрифта.
 * @property suppressOnOverlap Отсекать надписи при столкновении.
 **/
public data class TextStyle(
    val fontSize: LogicalPixel = LogicalPixel(8f),
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0.35f),
    val strokeColor: Color = Color(0xffffffff.toInt()),
    val textHorizontalAlignment: TextHorizontalAlignment = TextHorizontalAlignment.AUTO,
    val textPlacement: TextPlacement = TextPlacement.BOTTOM_CENTER,
    val textOffset: LogicalPixel = LogicalPixel(0f),
    val fontName: String? = null,
    val suppressOnOverlap: Boolean = true
)
