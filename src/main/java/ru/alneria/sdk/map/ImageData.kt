package ru.alneria.sdk.map

/**
 * Изображение.
 */
data class ImageData(
    /**
     * Размер изображения.
     */
    val size: ru.alneria.sdk.ScreenSize,
    /**
     * Формат изображения.
     */
    val format: ru.alneria.sdk.map.ImageFormat,
    /**
     * Массив байт с содержимым изображения.
     */
    val data: ByteArray
) {
    /**
     * The data class equals and hashCode compare data by array reference. Equal image bytes in
     * separate arrays make the two instances unequal.
     */
    companion object
}
